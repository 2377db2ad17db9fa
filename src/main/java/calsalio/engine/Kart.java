/*
 * Holds the state shared by every kart: position, heading plus a decaying drift offset, speed, lap
 * timing and count, skin and nickname. update fades the drift and steps the smoke, then calls the
 * subclass onUpdate. render builds the world transform and draws the cached model for the current
 * skin. setCurrentTrack (on a change to track 0) and passedStartLine both go through
 * restartLapTimer, which closes the lap. serializeBase and deSerializeBase write and read the same
 * five fields in the same order.
 */
package calsalio.engine;

import calsalio.core.ApplicationData;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.TextureManager;
import calsalio.graphic3d.CGShadowPlanar;
import calsalio.graphic3d.Graphics3D;
import calsalio.graphic3d.MatrixF44;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class Kart {
	public static final int INITIAL_NAVI_POINT = 3;
	private static final float LOD2_DISTANCE = 320.0f;
	private static final float LOD_DISTANCE = 60.0f;
	/**
	 * Rebuilt in render and passed to smoke.update, so the smoke follows the transform from the
	 * last rendered frame.
	 */
	MatrixF44 compositeTransform = new MatrixF44();

	private static CGAndroidTexture shadowImage;
	public int skinID = 0;
	public int startID = -1;
	/**
	 * 0.5 is mid-band; HumanKart treats below 0.25 or above 0.75 as near the edge.
	 */
	public float leftRightFactor = 0.5f;
	float driftRotation = 0;
	float rotation = 0;
	/**
	 * HumanKart treats negative speed as forward motion.
	 */
	public float speed = 0;
	float[] position = new float[3];
	float maxSpeed = 0;
	float acceleration = 0;
	public int numFinishedLaps = 0;
	public int totalPoints;

	/**
	 * 600000, so any recorded lap under ten minutes replaces it.
	 */
	public long bestLapTime = 1000 * 60 * 10; // 10 minutes

	public int currentTrackID = 0;
	public int currentNaviPoint = INITIAL_NAVI_POINT;
	/**
	 * Squared distance, so compare it against squared values.
	 */
	public float distanceToNextTrack = 0;
	private String nick = "";

	private Smoke smoke = null;
	protected boolean wingUsageAllowed = true;
	private float cameraPosition[] = new float[3];

	public Smoke getSmoke() {
		return smoke;
	}

	/**
	 * Smoke exists only with Enable_Smokes; update and render check the same flag before using it.
	 */
	public Kart() {
		if (ApplicationData.Enable_Smokes) {
			smoke = new Smoke("smoke_particle.png", 10);

		}
	}

	public void onUpdate(float deltaTime) {

	}

	public long getAbsoluteLapTime() {
		return totalTime + lapTime;
	}

	public boolean canUseWing() {
		return wingUsageAllowed;
	}

	public void resetDamages() {

	}

	/**
	 * Both branches remove 5 times drift times deltaTime. For example, a drift of 25 at deltaTime
	 * 0.02 drops to 22.5, about 10% per frame, before onUpdate runs.
	 */
	public void update(float deltaTime) {
		if (UserData.gfxOnOff && ApplicationData.Enable_Smokes) {
			smoke.update(deltaTime, compositeTransform);
		}

		if (driftRotation > 0) {
			driftRotation -= driftRotation / 2 * 10 * deltaTime;
		} else if (driftRotation < 0) {
			driftRotation += -driftRotation / 2 * 10 * deltaTime;
		}

		onUpdate(deltaTime);

	}

	public void setNick(String _nick) {
		nick = _nick;
	}

	public String getNick() {
		return nick;
	}

	private int driverID;

	public void setDriverID(int id) {
		driverID = id;
	}

	public int getDriverID() {
		return driverID;
	}

	/**
	 * The lap closes only on a change to track 0; repeating the same ID does nothing.
	 */
	public void setCurrentTrack(int id) {

		if (currentTrackID != id) {
			if (id == 0) {
				// we have completed the turn. Restart the timer for best lap
				// time.
				restartLapTimer();
			}
		}
		currentTrackID = id;
	}

	public float getLRFactor() {
		return leftRightFactor;
	}

	public static void initializeShadowMesh() {
		shadowImage = TextureManager
				.CreateAndroidTexture("/kart_shadow.png");
		CGShadowPlanar.Init();
		CGShadowPlanar.Create(1.1f, 1.3f);
	}

	public void updateDistanceToNextTrack() {
		Track track = Engine.gl.road.getNextTrack(currentTrackID);

		NavigationPoint np = Engine.gl.road
				.getNavigationPoint(track.firstNPIndex);

		float diffX = position[0] - np.position[0];
		float diffY = position[2] - np.position[2];

		distanceToNextTrack = diffX * diffX + diffY * diffY;
	}

	public void setSkin(int id) {
		skinID = id;
	}

	public float getRotation() {

		return rotation;
	}

	public void passedStartLine() {
		restartLapTimer();
	}

	/**
	 * From 0 this gives -1, the value that restartLapTimer excludes from best laps and that
	 * HumanKart.onNextTrack checks.
	 */
	public void passedStartLineReversed() {
		numFinishedLaps--;
	}

	long lapTime;

	public void increaseLapTime(long deltaTime) {
		lapTime += deltaTime;
	}

	public long getCurrentLapTime() {
		return lapTime;
	}

	public long getBestLapTime() {
		return bestLapTime;
	}

	public long totalTime;

	public void startLapTimer() {
		totalTime = 0;
		lapTime = 0;
	}

	/**
	 * Order matters: onNextTrack may zero the timers before lapTime is added. For example, lapTime
	 * 45000 with a best of 600000 at lap 0 sets best to 45000, adds 45000 to totalTime and counts
	 * lap 1.
	 */
	public void restartLapTimer() {
		onNextTrack(numFinishedLaps);

		totalTime += lapTime;
		if (lapTime < bestLapTime && numFinishedLaps >= 0) {
			bestLapTime = lapTime;
		}
		lapTime = 0;

		numFinishedLaps++;
		wingUsageAllowed = true;
	}

	public boolean passedFinishLine() {
		return numFinishedLaps >= Engine.maxNumLaps;
	}

	/**
	 * Returns the live array, so writes through it move the kart; getPosition copies instead.
	 */
	public float[] getPos() {
		return position;
	}

	public void getPosition(float[] _pos) {
		_pos[0] = position[0];
		_pos[1] = position[1];
		_pos[2] = position[2];
	}

	public void setPosition(float x, float y, float z) {
		position[0] = x;
		position[1] = y;
		position[2] = z;
	}

	public void setRotation(float angle) {
		rotation = angle;
	}

	public void setSpeed(float _newSpeed) {
		speed = _newSpeed;
	}

	public void setMaxSpeed(float max) {
		maxSpeed = max;
	}

	public void setAcceleration(float acc) {
		acceleration = acc;
	}

	public abstract boolean isVisible();

	public void render(Graphics3D g3D) {
		if (isVisible()) {
			try {

				compositeTransform.setIdentity();
				compositeTransform.postTranslate(position[0], position[1],
						position[2]);

				compositeTransform.postRotate(
						rotation + driftRotation, 0, 1, 0);

				CameraManager.getCameraPosition(cameraPosition);

				// the local player's kart shows a steering pose
				int skin = skinID;
				// Only the local player's kart shows a steering pose, chosen from key state.
				if (Engine.kart == this) {
					if (ApplicationData.isLeftPressed()) {
						skin = skinID + 4;
					} else if (ApplicationData.isRightPressed()) {
						skin = skinID + 5;
					} else {
						skin = skinID + 3;
					}
				}

				// The cache holds 12 models, so skins wrap modulo 12.
				EngineObjectsCache.kartsCache[skin % 12].SetAngleAxisY(-rotation + driftRotation);
				EngineObjectsCache.kartsCache[skin % 12].SetScale(1.3f);
				EngineObjectsCache.kartsCache[skin % 12].SetPosition(position[0], position[1],position[2]);
				EngineObjectsCache.kartsCache[skin % 12].SetPosition();
				EngineObjectsCache.kartsCache[skin % 12].Render();
				if (UserData.gfxOnOff && ApplicationData.Enable_Smokes) {
					smoke.draw();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * restartLapTimer passes numFinishedLaps here before incrementing it.
	 */
	public abstract void onNextTrack(int trackId);

	public void serializeBase(DataOutputStream dos) throws IOException {
		dos.writeFloat(maxSpeed);
		dos.writeUTF(nick);

		dos.writeInt(totalPoints);
		dos.writeInt(startID);
		dos.writeInt(skinID);
	}

	/**
	 * Reads the fields in the order serializeBase writes them.
	 */
	public void deSerializeBase(DataInputStream dis) throws IOException {
		maxSpeed = dis.readFloat();
		nick = dis.readUTF();
		totalPoints = dis.readInt();
		startID = dis.readInt();
		skinID = dis.readInt();
		setSkin(skinID);
	}

	public abstract void serialize(DataOutputStream dos) throws IOException;

	public abstract void deSerialize(DataInputStream dis) throws IOException;
}
