package es.torrivel.realmsofruneterra.particles;

public class ModParticleTypes {
}
