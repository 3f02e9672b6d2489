package es.torrivel.realmsofruneterra.worldgen.chunkgenerators.noisesettings.noiserouter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.world.level.levelgen.OreVeinifier;

/**
 * Reads OreVeinifier's nested enum constants and their minY and maxY bounds through reflection.
 */
public class VeinTypeAccessor {

    // Método para obtener todos los valores de VeinType dentro de OreVeinifier
    public static Object[] getVeinTypes() throws Exception {
        // Cargar la clase OreVeinifier
        Class<?> oreVeinifierClass = OreVeinifier.class;

        // Obtener todas las clases anidadas de OreVeinifier
        Class<?>[] nestedClasses = oreVeinifierClass.getDeclaredClasses();

        // Buscar la clase VeinType (enum anidado)
        Class<?> veinTypeClass = nestedClasses[0]; // Se asume que la primera es VeinType

        // Verificar que la clase sea un enum antes de continuar
        if (veinTypeClass.isEnum()) {
            // Obtener todos los valores del enum
            Method valuesMethod = veinTypeClass.getDeclaredMethod("values");
            // values() is static, so the receiver passed is null.
            return (Object[]) valuesMethod.invoke(null);
        } else {
            // Reached when the first declared nested class is not an enum; with no nested classes
            // at all, the indexing above fails first.
            throw new Exception("VeinType class not found!");
        }
    }

    // Método para obtener el campo minY de un VeinType específico
    public static int getMinY(Object veinType) throws NoSuchFieldException, IllegalAccessException {
        // Obtener el campo minY
        Field minYField = veinType.getClass().getDeclaredField("minY");
        // Without this, get() throws IllegalAccessException on a private field.
        minYField.setAccessible(true); // Permitir acceso a campos privados

        // The boxed value is unboxed here; a field that is not an int throws ClassCastException.
        return (int) minYField.get(veinType);
    }

    // Método para obtener el campo maxY de un VeinType específico
    public static int getMaxY(Object veinType) throws NoSuchFieldException, IllegalAccessException {
        // Obtener el campo maxY
        Field maxYField = veinType.getClass().getDeclaredField("maxY");
        maxYField.setAccessible(true); // Permitir acceso a campos privados

        return (int) maxYField.get(veinType);
    }

    // Ejemplo de uso
    public static void main(String[] args) {
        // Any failure stops the whole listing; the trace is printed and nothing is rethrown.
        try {
            // Obtener todos los valores del enum
            Object[] veinTypes = getVeinTypes();

            // Iterar sobre cada VeinType y obtener su minY y maxY
            for (Object veinType : veinTypes) {
                int minY = getMinY(veinType);
                int maxY = getMaxY(veinType);
                System.out.println("VeinType: " + veinType + ", minY: " + minY + ", maxY: " + maxY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
