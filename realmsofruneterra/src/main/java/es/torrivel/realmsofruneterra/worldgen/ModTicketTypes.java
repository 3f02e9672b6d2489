package es.torrivel.realmsofruneterra.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.TicketType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModTicketTypes {
	public static final DeferredRegister<TicketType>
			CUSTOM_TICKETING_TYPES = DeferredRegister.create(
					Registries.TICKET_TYPE, "realmsofruneterra"
	);

	//3. We add the items to the deferred register with the NeoForge's DeferredRegister system
	static {
		// This block must stay below CUSTOM_TICKETING_TYPES: static initializers run top to
		// bottom, and above it the register would still be null.
		ModTicketTypeDefinitions.initChunkpregenTicket(
				//1st param: the resource name, aka the ticket name
				CUSTOM_TICKETING_TYPES.register("chunkpregen_ticket",
						//2nd param: the supplier that creates the ticket type
			() -> new TicketType(300L, 2, false))
		);
	}

	public static void register(IEventBus eventBus) {
		CUSTOM_TICKETING_TYPES.register(eventBus);
	}

}
