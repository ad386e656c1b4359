/*
 * Style for the success message. It extends ShadowedText and supplies the shadow and front renders
 * through its mkShadow and mkFront overrides, using green gradient colours. The three constructors
 * hand no text, a resource id or a literal string to the parent.
 */
package com.jalreto.game.slice.inGame.styles;

import com.elrinix.Engine;
import com.jalreto.game.lib.ShadowedText;
import com.jalreto.game.lib.Style.Blur;
import com.jalreto.game.lib.Style.DecStyle;
import com.jalreto.game.lib.Style.GradiantStyler;
import com.jalreto.game.lib.Style.StrokeStyler;
import com.jalreto.game.lib.Style.TwoRenderTextStyle;

public class ShadowedTextGoodJob extends
        ShadowedText<DecStyle<Blur>, TwoRenderTextStyle<StrokeStyler, GradiantStyler>> {

    public ShadowedTextGoodJob() {
    }

    public ShadowedTextGoodJob(int resId) {
        super(resId);
    }

    public ShadowedTextGoodJob(String text) {
        super(text);
    }

    @Override
    public DecStyle<Blur> mkShadow() {
        // Both the offset and the blur are 4, larger than the in-game styles' 2.5 offset. Only the
        // offset is scaled by Engine.
        return new DecStyle<Blur>(Engine.scalef(4f), Engine.scalef(4f), new Blur(4f, 0xff000000));
    }

    @Override
    public TwoRenderTextStyle<StrokeStyler, GradiantStyler> mkFront() {

        GradiantStyler g = new GradiantStyler(0xff35c426, 0xffb4fa61);
        // The stroke width is scaled by 2, not by the 2.5 used in the level and title styles.
        StrokeStyler s = new StrokeStyler(Engine.scalef(2f));
        s.setColor(0xff9df891);
        TwoRenderTextStyle<StrokeStyler, GradiantStyler> group = new TwoRenderTextStyle<StrokeStyler, GradiantStyler>(s, g);
        return group;

    }

}
