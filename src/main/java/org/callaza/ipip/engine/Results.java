/*
 * Reads scores from a map keyed by scale name; an absent scale reads as 0, and a facet is looked
 * up by its name.
 */
package org.callaza.ipip.engine;

import java.util.Map;

public class Results
{
	private final Map<String, Integer> map;

	public Results(Map<String, Integer> map)
	{
		this.map = map;
	}

	public int getResult(String scale)
	{
		Integer val = map.get(scale);

		return (val == null) ? 0 : val;
	}

	public int getResult(Facet scale)
	{
		return getResult(scale.getName());
	}
}
