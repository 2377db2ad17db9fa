/*
 * Holds a career kart's four stats; addUpgrade adds an Upgrade's three values to power, handling
 * and nitro.
 */
package calsalio.engine;

/**
 * A career kart's stats, each in 0..1; bought upgrades add to power, handling and nitro.
 */
public class CareerKart
{
	public float power;
	public float handling;
	public float nitro;
	public float momentum;

	public CareerKart(float power, float handling, float nitro, float momentum)
	{
		this.power = power;
		this.handling = handling;
		this.nitro = nitro;
		this.momentum = momentum;
	}

	/**
	 * Only the upper limit of 1 is kept: power 0.9 plus 0.25 gives 1, not 1.15. Momentum is never
	 * changed here.
	 */
	public void addUpgrade(Upgrade ug)
	{
		power = Math.min(1f, power + ug.addValues[0]);
		handling = Math.min(1f, handling + ug.addValues[1]);
		nitro = Math.min(1f, nitro + ug.addValues[2]);
	}
}
