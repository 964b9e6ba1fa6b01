/*
 * Pushes a fixed enabled value onto each FlagTarget it receives.
 */
package garteto;

import java.util.function.Consumer;

public final class FlagSetter implements Consumer {
  public final boolean enabled;

  public FlagSetter(boolean enabled) {
    this.enabled = enabled;
  }

  /**
   * Any argument that is not a FlagTarget throws ClassCastException.
   */
  @Override
  public final void accept(Object flagTarget) {
    ((FlagTarget) flagTarget).setEnabled(enabled);
  }
}
