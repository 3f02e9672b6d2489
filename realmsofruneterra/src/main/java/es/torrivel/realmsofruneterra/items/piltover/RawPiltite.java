/*
 * Plain item subclass with no behaviour beyond what its Properties configure.
 */
package es.torrivel.realmsofruneterra.items.piltover;

import net.minecraft.world.item.Item;

public class RawPiltite extends Item {
	public RawPiltite(Properties props) {
		super(props);
	}
}
