package es.torrivel.realmsofruneterra.blocks;

public class ModBlockDefintions {
}
