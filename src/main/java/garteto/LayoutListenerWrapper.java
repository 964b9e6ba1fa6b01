/*
 * Attach listener for ContentFrameLayout that only stores the CompatDelegate it receives.
 */
package garteto;

import androidx.appcompat.widget.ContentFrameLayout;

public final class LayoutListenerWrapper implements ContentFrameLayout.OnAttachListener
{
    public final CompatDelegate delegate;
    
    public LayoutListenerWrapper(final CompatDelegate delegate) {
        this.delegate = delegate;
    }
}
