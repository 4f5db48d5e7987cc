// Stand-in for the Bukkit API: a firework's burst, made through its builder.
package org.bukkit;

public final class FireworkEffect {

	public enum Type {
		BALL, STAR
	}

	private final Type type;
	private final Color color;
	private final Color fade;

	private FireworkEffect(Type type, Color color, Color fade) {
		this.type = type;
		this.color = color;
		this.fade = fade;
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public String toString() {
		return type + " " + color + "/" + fade;
	}

	public static final class Builder {
		private Type type = Type.BALL;
		private Color color;
		private Color fade;

		/**
		 * Flicker and trail are ignored here; Bukkit's builder stores them in the effect.
		 */
		public Builder flicker(boolean flicker) {
			return this;
		}

		public Builder trail(boolean trail) {
			return this;
		}

		public Builder with(Type type) {
			this.type = type;
			return this;
		}

		public Builder withColor(Color color) {
			this.color = color;
			return this;
		}

		public Builder withFade(Color fade) {
			this.fade = fade;
			return this;
		}

		public FireworkEffect build() {
			return new FireworkEffect(type, color, fade);
		}
	}
}
