/*
 * Engine.setGameState calls OnLeave on the old state and OnEnter on the new one. Step calls
 * OnUpdate with scaled seconds, and Draw calls OnDraw last.
 */
package calsalio.engine;

/**
 * One phase of a race (countdown, race, end of competition); the engine passes it the frame
 * updates and the drawing, the view the input that no screen took.
 */
public interface IGameState
{
	void OnEnter();

	void OnLeave();

	void OnUpdate(float mTime);

	void OnDraw();

	void OnKeyPressed(int key_code);

	void OnKeyReleased(int key_code);

	boolean processTouchCommand(int x, int y);
}
