/*
 * Bus event with no data, posted when the analysis task finishes.
 */
package org.callaza.ipip.ui;

class EvAnalyzeCompleted
{
	public EvAnalyzeCompleted()
	{
	}
}
