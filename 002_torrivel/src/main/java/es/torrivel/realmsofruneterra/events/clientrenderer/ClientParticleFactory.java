package es.torrivel.realmsofruneterra.events.clientrenderer;

public class ClientParticleFactory {
}
