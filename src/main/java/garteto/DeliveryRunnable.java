/*
 * Wraps one delivery so an executor can later hand it to the owning scheduler's core dispatcher.
 */
package garteto;

public final class DeliveryRunnable implements Runnable {
  public final DeliveryScheduler owner;
  public final Delivery item;

  public DeliveryRunnable(DeliveryScheduler owner, Delivery item) {
    this.owner = owner;
    this.item = item;
  }

  @Override
  public final void run() {
    owner.core.dispatcher.dispatch(item);
  }
}
