/*
 * Bus event carrying the analysis progress step, 1 to 10, for the progress bar.
 */
package org.callaza.ipip.ui;

public class EvAnalyzeProgress
{
	private final Integer value;

	public EvAnalyzeProgress(Integer value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
