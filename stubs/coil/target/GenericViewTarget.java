// Stand-in for Coil's view target base class.
package coil.target;

import android.view.View;

public abstract class GenericViewTarget {
    public abstract View getView();
}
