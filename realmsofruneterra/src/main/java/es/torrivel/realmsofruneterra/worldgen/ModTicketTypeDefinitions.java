package es.torrivel.realmsofruneterra.worldgen;

import es.torrivel.nullutils.OnceSupplier;

import java.util.function.Supplier;

import net.minecraft.server.level.TicketType;

/**
 * This class only holds the Ticket Objects Explicitly declared under the
 * {@link ModTicketTypes} class we are contextually "referring" to the
 * instances on the class above and NOT the ticketType objects themselves.
 */
public class ModTicketTypeDefinitions {
	//1. First We define the Suppliers of each TicketType by using a once Supplier
	public static OnceSupplier<TicketType> PREGEN_TICKET = new OnceSupplier<>();

	//2. We will now define the Initializers as static methods so they can be called externally
	//locating the DeferredHolders and assigning the OnceSuppliers to them as Objects that provide
	//a Registered TicketType object instance under each construct

	/** Registers chunkpregen_ticket */
	public static void initChunkpregenTicket(Supplier<TicketType> ticketTypeSupplier) {
		// Called from the static block of ModTicketTypes; the supplier yields the TicketType only
		// after the register has been fired on the event bus.
		PREGEN_TICKET.set(ticketTypeSupplier);
	}
}
