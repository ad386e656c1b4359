/*
 * Draws one Text through a TwoRenderTextStyle that holds a shadow style and a front style.
 * Subclasses supply both styles through mkShadow and mkFront. The three constructors differ only
 * in how the Text is created. Because the factories are called from these constructors, a subclass
 * override runs before that subclass's own fields are initialised, so it must not rely on them.
 */
package com.jalreto.game.lib;

import android.graphics.Typeface;

import com.elrinix.Text;
import com.elrinix.TextStyle;
import com.jalreto.game.lib.Style.TwoRenderTextStyle;

/**
 * Shadowed & color text
 *
 * @param <T> Shadow Object Style
 * @param <M> Front Object Style
 */
public abstract class ShadowedText<T extends TextStyle, M extends TextStyle>
{
    public TwoRenderTextStyle<T, M> style;
    public Text text;
    
    public ShadowedText(String s)
    {
        T t = mkShadow();
        M m = mkFront();
        
        this.style = new TwoRenderTextStyle<T, M>(t, m);
        this.text = Text.create(s);
        this.text.setStyle(this.style);
    }
    
    public ShadowedText()
    {
        T t = mkShadow();
        M m = mkFront();
        
        this.style = new TwoRenderTextStyle<T, M>(t, m);
        this.text = Text.create();
        this.text.setStyle(this.style);
    }

    public ShadowedText(int resId)
    {
        T t = mkShadow();
        M m = mkFront();
        
        this.style = new TwoRenderTextStyle<T, M>(t, m);
        this.text = Text.createFromRes(resId);
        this.text.setStyle(this.style);
    }
    
    public void setTypeface(Typeface t)
    {
        this.style.setTypeface(t);
    }
    
    public void setColor(int c)
    {
        // Only t2 is recoloured, so the other style keeps whatever colour its factory gave it.
        this.style.t2.setColor(c);
    }

    public void setSize(float size)
    {
        // Both styles get the same size so that the two renderings stay the same size.
        this.style.t1.setSize(size);
        this.style.t2.setSize(size);
    }
    
    public void setText(String s)
    {
        this.text.setText(s);
    }
    
    public void drawXY(int x, int y)
    {
        this.text.drawXY(x, y);
    }   

    public float getWidth()
    {
        return this.text.getWidth();
    }   
    
    public float getHeight()
    {
        return this.text.getHeight();
    }   
    
    /**
     * This is called once per constructor; its result becomes the first argument of
     * TwoRenderTextStyle.
     */
    public abstract T mkShadow();
    public abstract M mkFront(); 
}
