// Stand-in for the Yandex Div tab titles view: only its scroll listener type is used.
package com.yandex.div.internal.widget.tabs;

public class TabTitlesLayoutView {
    public interface OnScrollChangedListener {
    }
}
