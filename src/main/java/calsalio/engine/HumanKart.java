/*
 * Runs the locally controlled kart each frame. Kart.update calls onUpdate, which freezes the kart
 * during a pit stop. Otherwise, while Engine.stopAndGo is set, it advances the second nitro meter,
 * reads steering and braking in processControls, and moves the kart along its heading. It then
 * pushes the kart out of overlaps with other karts in Engine.players and bounces it off road band
 * hits. Forward speed is negative, so every speed cap and comparison here is read with that sign.
 * Results go to the HUD, the level map and, in game mode 1, the replay recorder.
 */
package calsalio.engine;

import calsalio.core.ApplicationData;
import calsalio.gui.Career;
import calsalio.gui.SelectGameMode;
import calsalio.gui.TutorialScreen;

import com.mitevik.championshipkarting2012.Application;
import com.mitevik.championshipkarting2012.Sensor;
import com.mitevik.championshipkarting2012.SoundEngine;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HumanKart extends Kart {
	/**
	 * Static, so it scales the top speed of every HumanKart in processControls; 1.0 keeps the
	 * career top speed.
	 */
	public static float debugVMaxSlowDown = 1.0f;
	/**
	 * Added to the averaged speed of two colliding karts; forward speed is negative, so this slows
	 * the kart. For example, speeds -2 and -1 average -1.5 and become -1.0.
	 */
	private static final float COLLISION_WITH_BOT_SPEED_LOWERAGE = 0.5f;
	/**
	 * Compared against squared distance, so karts closer than about 1.73 units collide; half of it
	 * (1.5) is the push-out target distance.
	 */
	private static final float BOT_COLLISION_MIN_DISTANCE = 3 * 1.0f;
	private static final float FINISH_DECELERATION_FACTOR = 0.2f;
	private static final float MIN_SPEED_OUTSIDE_TRACK = -0.3f;
	private static final float ACCELEROMETER_SENSITIVITY = 3.3f;
	private static final float ACCELEROMETER_THRESHOLD = 0.2f;
	private static final float NITRO_THRESHOLD = -0.2f;
	private static final float DECELERATION_THRESHOLD = 0.2f;
	private float nitroLevel = 0.0f; // 0-1
	/**
	 * Latches the first launchNitro call so its sound and HUD cost display fire once.
	 */
	private boolean nitroLaunched = false;
	private static final float ACCELEROMETER_MAX_ACCELERATION = 2.0f;
	private float nitro2Level = 0.0f; // 0-1
	/**
	 * While true, onUpdate drains nitro2Level; it clears when the level reaches zero, which lets
	 * launchNitro2 fire again.
	 */
	private boolean nitro2Launched = false;
	private float turnSteerTime = 0.0f;
	private float noSteerTime = 0.0f;
	private float totalGameTime = 0.0f;
	/**
	 * Together with totalGameTime, this limits accepted body damage to one hit per second of game
	 * time.
	 */
	private float lastCollisionTime = 0.0f;

	public static final float MAX_BODY_USAGE = 100.0f;

	/**
	 * Higher is healthier: it starts and resets at MAX_BODY_USAGE, and isCarDestroyed is true once
	 * it reaches zero.
	 */
	private float bodyDamage = MAX_BODY_USAGE; // 0 - MAX_BODY_USAGE

	/**
	 * Used as a dot-product threshold: above 0.5 means the other kart lies within 60 degrees of
	 * the heading axis.
	 */
	private static final float FOLLOW_THE_ROAD_BOUNDARY_ANGLE = 0.5f;
	private static final float FOLLOW_THE_ROAD_UPDATE_ANGLE = 70.0f;

	private float[] nitroFillIn = { 0.05f, .07f, .09f, .1f, .11f };
	private float[] nitroFillOut = { 0.3f, 0.27f, 0.24f, 0.21f, 0.17f };

	/**
	 * Indexed by the nitro stat bucket 0-4 computed in onUpdate, as per-second fill (In) and drain
	 * (Out) rates. For example, stat 0.5 gives index 2, which fills at 0.04 per second (25 s from
	 * empty) and drains at 0.24 per second.
	 */
	private float nitro2FillIn[] = { 0.02f, 0.03f, 0.04f, 0.45f, 0.5f };
	private float nitro2FillOut[] = { 0.3f, 0.27f, 0.24f, 0.21f, 0.17f };

	public HumanKart() {
	}

	public void resetNitro() {
		nitroLevel = 0.0f;
	}

	public float getNitro2Level() {
		return nitro2Level;
	}

	public float getNitroLevel() {
		return nitroLevel;
	}

	/**
	 * Only the first call plays the sound; in game mode 3 it also shows the boost cost on the HUD
	 * at mid-screen height.
	 */
	public void launchNitro() {
		if (!nitroLaunched) {
			ApplicationData.soundEngine.onGameEvent(SoundEngine.SOUND_NITRO_LAUNCHED, null);
			nitroLaunched = true;
			if (UserData.currentGameMode == 3) {
				HUD.showLaunchCost = true;
				HUD.boostCostPosY = ApplicationData.screenHeight / 2;
			}
		}
	}

	public void resetNitro2() {
		nitro2Level = 0.0f;
	}

	/**
	 * The first call blocks wing usage until restartLapTimer re-allows it at the next lap, and
	 * starts the drain in onUpdate.
	 */
	public void launchNitro2() {
		if (!nitro2Launched) {
			ApplicationData.soundEngine.onGameEvent(SoundEngine.SOUND_NITRO_LAUNCHED, null);
			wingUsageAllowed = false;
			nitro2Launched = true;
		}
	}

	/**
	 * restartLapTimer calls this before folding lapTime into totalTime. With a lap count of -1 in
	 * a career qualification round, both timers are zeroed, so that crossing adds nothing to
	 * totalTime.
	 */
	@Override
	public void onNextTrack(int numFinishedLaps) {
		if (numFinishedLaps == -1
				&& SelectGameMode.selectedGameMode == 1
				&& Career.isQualificationRound) {
			totalTime = 0;
			lapTime = 0;
		}
	}

	public void resetDamages() {
		bodyDamage = MAX_BODY_USAGE;
		nitro2Level = 0.0f;
	}

	public void regenerateDamage(float dmg) {
		if (bodyDamage > MAX_BODY_USAGE) {
			bodyDamage = MAX_BODY_USAGE;
		}
	}

	/**
	 * Within one second of the last accepted hit the call does nothing. An accepted hit clamps a
	 * negative bodyDamage to zero, then reports tutorial event 3 in tutorial mode or clears
	 * Engine.noCollisions otherwise.
	 */
	private void addBodyDamage(float dmg) {
		if (totalGameTime - lastCollisionTime > 1.0f) {
			lastCollisionTime = totalGameTime;
			if (bodyDamage < 0.0f) {
				bodyDamage = 0.0f;
			}
			if (TutorialScreen.tutorialStatus > 0) { // if on Tutorial mode
				TutorialScreen.TutorialSuccessEvent(3);
			} else {
				Engine.noCollisions = false;
			}
		}
	}

	public boolean isMaxDamage() {
		return bodyDamage >= MAX_BODY_USAGE;
	}

	public boolean isCarDestroyed() {
		return bodyDamage <= 0.0f;
	}

	/**
	 * Requires both a destroyed body and a speed of exactly zero.
	 */
	public boolean isCarFailed() {
		return bodyDamage <= 0.0f && speed == 0.0f;
	}

	public float getBodyDamage() {
		return bodyDamage;
	}

	public float getBodyDamageInPercent() {

		return 100.0f;
	}

	/**
	 * Each career kart owns a base of three times its index; render adds 3 to 5 for the steering
	 * pose and wraps at 12. For example, kart 2 gives base 6 and poses 9, 10 and 11.
	 */
	private final int getSkin() {
		return Career.currentKart * 3;
	}

	public void onUpdate(float deltaTime) {

		super.onUpdate(deltaTime);
		// Backward (positive) speed left from the last frame becomes a tiny forward value.
		if (speed > 0) {
			speed = -1e-10f;
		}
		skinID = getSkin();
		totalGameTime += deltaTime;

		// Pit stop states 1 and 2 hold the kart still; only the HUD lap time keeps updating.
		if (Engine.pitStopGame.pitStopState == 1
				|| Engine.pitStopGame.pitStopState == 2) {

			rotation = 0;
			speed = 0;

			HUD.setCurrentTime(getAbsoluteLapTime());
			return;
		}

		if (TutorialScreen.tutorialStatus > 0) { // if on Tutorial mode
			// publish this event only if the player is in front of the opponent
			float diffx = Engine.getTutorialOpponent().getPos()[0]
					- Engine.getLocalPlayer().getPos()[0];
			float diffy = Engine.getTutorialOpponent().getPos()[2]
					- Engine.getLocalPlayer().getPos()[2];
			// Forward motion runs against this heading vector because speed is negative. A
			// positive dot product with the player-to-opponent offset therefore puts the opponent
			// behind the player.
			float carDirectionX = (float) Math.cos(Math
					.toRadians(this.rotation));
			float carDirectionZ = (float) Math
					.sin(Math.toRadians(this.rotation));

			float dot = diffx * carDirectionX + carDirectionZ * diffy;
			if (dot > 0.0f) {
				TutorialScreen.TutorialSuccessEvent(2);
			}

		}

		if (Engine.stopAndGo) {
			float oldRotation = rotation;
			// The stat is scaled to a 0-4 bucket and capped at 4. For example, 1.0 times 5 gives
			// 5, which becomes 4; 0.5 gives 2.
			int nitroStat = Math.min(4, (int) (Career.getKart(Career.currentKart).nitro * 5));
			nitro2Level = nitro2Launched ? nitro2Level - nitro2FillOut[nitroStat] * deltaTime
					: Math.min(1.0f, nitro2Level + nitro2FillIn[nitroStat] * deltaTime);
			// Overdraining snaps the meter to empty and ends the launch, so filling resumes next
			// frame.
			if (nitro2Level <= 0.0f) {
				nitro2Level = 0.0f;
				nitro2Launched = false;
			}
			updateDistanceToNextTrack();
			// processControls reads leftRightFactor and currentNaviPoint from the previous frame;
			// they are refreshed only below.
			processControls(deltaTime);

			currentNaviPoint = Engine.gl.road.getNearestNaviPoint(position[0],
					position[2]);

			Engine.levelMap.updatePlayerDot(0, currentNaviPoint);

			leftRightFactor = Engine.gl.road.distanceToBand(currentNaviPoint,
					position[0], position[2]);

			float carDirectionX = (float) Math
					.cos(Math.toRadians(this.rotation));
			float carDirectionZ = (float) Math
					.sin(Math.toRadians(this.rotation));

			// Each step is 10 times speed times deltaTime. For example, speed -2 at deltaTime 0.02
			// moves 0.4 units opposite the heading vector.
			float newX = position[0] + 10 * deltaTime * speed * carDirectionX;
			float newZ = position[2] + 10 * deltaTime * speed * carDirectionZ;

			// check for collisions with other cars
			for (int i = 0; i < Engine.players.size(); i++) {
				Kart b = (Kart) Engine.players.elementAt(i);
				if (b != this) {
					float diffx = newX - b.position[0];
					float diffy = newZ - b.position[2];
					float d2 = diffx * diffx + diffy * diffy;

					if (d2 < BOT_COLLISION_MIN_DISTANCE) { // there was a
						// collision
						d2 = (float) Math.sqrt(d2); // real distance

						// colliding speed
						float speedTemp = (b.speed + speed) / 2.0f;

						diffx /= d2;
						diffy /= d2;
						float carCenterX = diffx;
						float carCenterZ = diffy;

						// carCenter points from the other kart to this one; above the threshold,
						// the other kart is ahead in the driving direction, so this is a rear hit.
						float dot = carCenterX * carDirectionX + carCenterZ
								* carDirectionZ;
						if (dot > FOLLOW_THE_ROAD_BOUNDARY_ANGLE) {
							speed = COLLISION_WITH_BOT_SPEED_LOWERAGE
									+ speedTemp;
						}

						// The target position moves by 1.5 minus the real distance along the
						// separation. For example, a distance of 1.2 pushes it 0.3 units away.
						newX += (BOT_COLLISION_MIN_DISTANCE / 2 - d2) * diffx;
						newZ += (BOT_COLLISION_MIN_DISTANCE / 2 - d2) * diffy;

						// The kart adopts the other kart's heading; clampRotationAngle returns it
						// unchanged.
						rotation = b.rotation;

						rotation = clampRotationAngle(oldRotation, rotation,
								currentNaviPoint);

						// push the other kart sideways
						b.driftRotation = (carCenterX * carDirectionZ - carCenterZ
								* carDirectionX) > 0 ? +25 : -25;

						// Only rear hits count as damage, still subject to the one-second limit in
						// addBodyDamage.
						if (dot > FOLLOW_THE_ROAD_BOUNDARY_ANGLE) {
							addBodyDamage(10.0f);
						}
					}

					// check if player bumping into opponent
					diffx = position[0] - b.position[0];
					diffy = position[2] - b.position[2];
					d2 = diffx * diffx + diffy * diffy;
					// The same response, using the position before this frame's move, resolves
					// overlaps that already exist.
					if (d2 < BOT_COLLISION_MIN_DISTANCE) {
						d2 = (float) Math.sqrt(d2);
						float speedTemp = (b.speed + speed) / 2.0f;

						diffx /= d2;
						diffy /= d2;
						float carCenterX = diffx;
						float carCenterZ = diffy;

						float dot = carCenterX * carDirectionX + carCenterZ
								* carDirectionZ;
						if (dot > FOLLOW_THE_ROAD_BOUNDARY_ANGLE) {
							speed = COLLISION_WITH_BOT_SPEED_LOWERAGE
									+ speedTemp;
						}

						newX += (BOT_COLLISION_MIN_DISTANCE / 2 - d2) * diffx;
						newZ += (BOT_COLLISION_MIN_DISTANCE / 2 - d2) * diffy;

						rotation = b.rotation;

						rotation = clampRotationAngle(oldRotation, rotation,
								currentNaviPoint);

						b.driftRotation = (carCenterX * carDirectionZ - carCenterZ
								* carDirectionX) > 0 ? +25 : -25;

						if (dot > FOLLOW_THE_ROAD_BOUNDARY_ANGLE) {
							addBodyDamage(10.0f);
						}
					}
				}
			}

			// A stopped kart skips the track and band tests.
			if (speed != 0.0f) {
				// check if we crossed a boundary
				int newTrackID = Engine.gl.road.intersectBoundary(position[0],
						position[2], newX, newZ);

				// Track changes are ignored once the local player has completed all laps.
				if (newTrackID != -1
						&& Engine.getLocalPlayer().numFinishedLaps < Engine.maxNumLaps) {
					Engine.gl.road.updateVisibleTracks(newTrackID);
					currentTrackID = newTrackID;
				}

				// 1 = right band hit, -1 = left band hit
				int collisionIDRight = 0;

				// The right band is tested first; the left band is tested only if the right one is
				// not hit.
				if (Engine.gl.road.intersect(position[0],
						position[2], newX, newZ, true)) {
					collisionIDRight = 1;
				} else if (Engine.gl.road.intersect(
						position[0], position[2], newX, newZ, false)) {

					collisionIDRight = -1;
				}
				if (collisionIDRight != 0) {
					// A shallower hit gives a smaller turn. For example, a dot of 0.9 gives mul
					// 0.2 and a 12-degree turn, while a dot of 0.1 gives the full 60 degrees.
					float mul = 1.1f - Engine.gl.road.getLastIntersectionDOT();

					rotation += 60 * mul * collisionIDRight;
					Application.vibrate(50);

					rotation = clampRotationAngle(oldRotation, rotation,
							currentNaviPoint);

					addBodyDamage(10.0f);
					// Returning before newX and newZ are stored leaves the kart at its old
					// position.
					return;
				}
			}
			position[0] = newX;
			position[2] = newZ;

			if (UserData.currentGameMode == 1) {
				ReplayKart.storeFrame(position[0], position[1], position[2],
						rotation, totalTime + lapTime, speed);
			}
		}
	}

	public void ForceFullNitro() {
		nitroLevel = 1.0f;
		nitro2Level = 1.0f;
	}

	public void ForceDamage(float newValue) {
		bodyDamage = newValue;
	}

	private float getSpeedAccFactor(float LRf) {
		float ret = 1.0f;

		return ret;
	}

	/**
	 * Gives 1 in the middle half of the band and ramps down toward the edges, floored at 0.6. For
	 * example, 0.2 gives 0.8, while 0.1 and 0.9 both give 0.6.
	 */
	private float getRotFactor(float LRf) {
		float ret = 1.f;
		if (LRf < 0.25f) {
			ret = LRf / 0.25f;
		} else if (LRf > 0.75f) {
			ret = (1.f - LRf) / 0.25f;
		} else {
			return ret;
		}
		if (ret < 0.6f) {
			return 0.6f;
		}
		return ret;
	}

	/**
	 * Caps the given time at 0.8.
	 */
	private float getTimeToTurnFactor(float time) {
		if (time > 0.8f) {
			if (turnSteerTime > 1.1f) {

			}
			time = 0.8f;
		}
		return time;
	}

	/**
	 * Turns input into rotation and speed, then refreshes the HUD. Top speed and acceleration come
	 * from the active career kart's stats.
	 */
	private void processControls(float deltaTime) {
		CareerKart activeKart = Career.getKart(Career.currentKart);

		float maxSpeed = Career.getTopSpeed(activeKart.power);
		float accFactor = Career.getTopAccel(activeKart.momentum);
		// -speed / maxSpeed is the forward fraction of top speed, which is positive while moving
		// forward.
		float turnFactor = Career.getTurning(activeKart.handling, -speed
				/ maxSpeed);
		float finishFactor = Career.getBreaking(activeKart.handling);

		maxSpeed *= debugVMaxSlowDown;

		// acceleration fades out as the kart approaches its top speed
		float accFade = 1.0f - ((-speed / maxSpeed) * (-speed / maxSpeed));
		// For example, at half top speed the fade is 0.75 and at top speed it is 0; above top
		// speed it goes negative.
		accFactor *= accFade;

		// forward speed is negative
		maxSpeed *= -1;

		float previousRotation = rotation;

		boolean isLeftP = false;
		boolean isRightP = false;

		// Tilt beyond about 0.06 raw units (0.2 / 3.3) counts as a steer; otherwise the keys are
		// read, and left wins over right.
		if (Sensor.enable) {
			float YAcc = Sensor.YAcc * ACCELEROMETER_SENSITIVITY;
			if (YAcc < -ACCELEROMETER_THRESHOLD) {
				isLeftP = true;
			} else if (YAcc > ACCELEROMETER_THRESHOLD) {
				isRightP = true;
			}
		} else {
			isLeftP = ApplicationData.isLeftPressed();
			if (!isLeftP) {
				isRightP = ApplicationData.isRightPressed();
			}
		}

		// now handle the input

		if (isLeftP) {
			turnSteerTime += deltaTime;

			// Rotation changes only with camera 1 active and a moving kart; forward motion makes a
			// left press subtract turnFactor times deltaTime.
			if (CameraManager.getActiveCamera() == 1 && speed != 0) {
				rotation -= (speed > 0 ? -1 : 1) * turnFactor * deltaTime;
			}
			noSteerTime = 0;
			if (TutorialScreen.tutorialStatus > 0) { // if on Tutorial mode
				TutorialScreen.guardControlsLeftEvent();
			}
		} else if (isRightP) {
			turnSteerTime += deltaTime;

			if (CameraManager.getActiveCamera() == 1 && speed != 0) {
				rotation += (speed > 0 ? -1 : 1) * turnFactor * deltaTime;
			}
			noSteerTime = 0;

			if (TutorialScreen.tutorialStatus > 0) { // if on Tutorial mode
				TutorialScreen.guardControlsRightEvent();
			}
		} else {
			turnSteerTime = 0;

			// With no steer and no brake held, sound 6 is paused.
			if (!ApplicationData.isDownPressed()) {
				ApplicationData.soundEngine.pauseSound(6);
			}
		}
		rotation = clampRotationAngle(previousRotation, rotation,
				currentNaviPoint);

		if (numFinishedLaps < Engine.maxNumLaps) {
			boolean isDownP = false;
			// Braking only registers while speed is below 0.1, which is the reverse cap.
			if (ApplicationData.isDownPressed() && speed < 0.1f) {
				isDownP = true;
				if (TutorialScreen.tutorialStatus > 0) { // if on Tutorial mode
					TutorialScreen.guardControlsBreakEvent();
				}
			}
			if (Engine.isInPitstopHard()) {
				rotation = 0;
			}

			if (!isDownP) {
				float accspeed = getSpeedAccFactor(leftRightFactor);
				if (accspeed < 1.0f) {
					accspeed = 1.0f - accspeed;
					speed += accspeed * finishFactor * deltaTime;
					if (speed > MIN_SPEED_OUTSIDE_TRACK
							&& !ApplicationData.isDownPressed()) {
						speed = MIN_SPEED_OUTSIDE_TRACK;
					}
					if (speed > 0.1f) {
						speed = 0.1f;
					}
				} else {
					// maxSpeed is negative here, so this branch covers karts faster than top
					// speed. Without steering, speed closes a quarter of the gap each frame; for
					// example, top -5 and speed -6 becomes -5.75. With steering, half the base
					// acceleration is removed first.
					if (speed < maxSpeed) {
						if (ApplicationData.isLeftPressed()
								|| ApplicationData.isRightPressed()) {
							accFactor -= Career
									.getTopAccel(activeKart.momentum) / 2;
							speed -= accFactor * deltaTime;
						} else {
							speed += (maxSpeed - speed) / 4;
						}
					} else {
						// At or below top speed, the kart accelerates by the faded factor times
						// deltaTime.
						speed = speed - accFactor * deltaTime;
					}
				}
			} else {
				// Braking raises speed toward reverse, with a cap of 0.1. The hard-braking sound plays
				// while the kart is still faster than 0.2 forward.
				speed += finishFactor * deltaTime;
				if (speed < -0.2f) {
					ApplicationData.soundEngine.onGameEvent(SoundEngine.SOUND_KART_HARD_BREAKING, null);
				}
				if (speed > 0.1f) {
					speed = 0.1f;
				}
			}
			HUD.setCurrentTime(getAbsoluteLapTime());
		}
		HUD.setBestTime(getBestLapTime());
		// Both values are the forward fraction of the absolute maximum speed.
		HUD.setSpeedValue(speed / -Career.absoluteMaxSpeed, -speed
				/ Career.absoluteMaxSpeed);
		// The local player's index in Engine.players is shown as the race position.
		HUD.setPosition(Engine.players.indexOf(Engine.getLocalPlayer()));
		HUD.setNumLaps(numFinishedLaps, Engine.maxNumLaps);
		HUD.setNitroLevel(nitroLevel);
		HUD.setNitro2Level(nitro2Level);

		applyVibrationIfOutsideTheRoad(deltaTime);
	}

	/**
	 * leftRightFactor below 0.25 or above 0.75 calls vibrate(20) on every frame that
	 * processControls runs.
	 */
	private void applyVibrationIfOutsideTheRoad(float deltaTime) {
		// vibrate when close to the road boundary
		if ((leftRightFactor < 0.25 || leftRightFactor > 0.75)) {
			Application.vibrate(20);
		}

	}

	/**
	 * Returns newValue as given; the old angle and navigation point are passed alongside it.
	 */
	private float clampRotationAngle(float oldRotation, float newValue,
			int currentNaviPoint) {
		return newValue;
	}

	/**
	 * Writes an int 0 ahead of the base fields; deSerialize starts directly at the base fields.
	 */
	public void serialize(DataOutputStream dos) throws IOException {
		dos.writeInt(0);
		super.serializeBase(dos);
	}

	public void deSerialize(DataInputStream dis) throws IOException {
		super.deSerializeBase(dis);
	}

	/**
	 * Visibility follows the road's visibility of the kart's current track.
	 */
	public boolean isVisible() {
		return Engine.gl.road.isTrackVisible(currentTrackID);
	}
}
