package app.nativeui;

import android.view.View;
import android.widget.RelativeLayout;
import app.nativead.AdElement;
import java.util.List;

/** Relative layout params of an ad element, with its alignments and anchor rules. */
public class ElementLayoutParams extends RelativeLayout.LayoutParams {
    public int horizontalAlignment;
    public int verticalAlignment;

    public ElementLayoutParams(int width, int height) {
        super(width, height);
    }

    /**
     * Adds the rule for an anchor of the given side: parentRule without a target, sameSideRule
     * when the target side is this side, otherSideRule for the opposite side.
     */
    public void addAnchorRules(AdElement.Anchor anchor, int side, int sameSideRule, int otherSideRule, int parentRule,
            List<?> elements) {
        // A missing anchor leaves that side without a rule.
        if (anchor == null) return;
        if (anchor.targetId == null) {
            addRule(parentRule);
            return;
        }
        // The first element that has a view and a matching id wins. No match adds no rule.
        for (Object item : elements) {
            AdElement element = (AdElement) item;
            View view = element.view();
            if (view != null && anchor.targetId.equals(element.spec.id)) {
                // RelativeLayout rules refer to view ids, so a view without one gets a generated
                // id first.
                if (view.getId() == View.NO_ID) view.setId(View.generateViewId());
                // Any target side other than this side counts as the opposite side.
                addRule(anchor.targetSide == side ? sameSideRule : otherSideRule, view.getId());
                return;
            }
        }
    }
}
