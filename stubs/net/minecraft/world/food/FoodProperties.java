// Stand-in for Minecraft's FoodProperties: whether it is meat is all the stand-in world asks.
package net.minecraft.world.food;

public class FoodProperties {
    private final boolean meat;

    private FoodProperties(boolean meat) { this.meat = meat; }
    public boolean isMeat() { return meat; }

    public static class Builder {
        private boolean meat;

        /**
         * Ignored here. Minecraft keeps nutrition and saturation.
         */
        public Builder m_38760_(int nutrition) { return this; }
        public Builder m_38758_(float saturationModifier) { return this; }

        public Builder m_38757_() {
            this.meat = true;
            return this;
        }

        public FoodProperties m_38767_() { return new FoodProperties(meat); }
    }
}
