/*
 * Shatters a layer into triangular shards that fly apart under gravity. The constructor casts six
 * rays from the layer's centre, clips each ray to the layer's rectangle, and turns each wedge
 * between two rays into one or more triangles. A wedge that spans a corner or a whole side gets
 * extra triangles so that the rectangle stays covered. Each triangle becomes a child Part. On
 * every render a Part derives its offset from the parent's shared factor, so animating the effect
 * only needs factor to be changed from outside.
 */
package com.jalreto.game.lib;

import com.elrinix.Layer;
import com.elrinix.ui.Control;
import com.jalreto.game.lib.geom.Geom;

public class BrokenSprite extends Control
{
    
    public class Part extends Control
    {
        BrokenSprite parent;
        
        float x1;
        float y1;
        float x2;
        float y2;
        float x3;
        float y3;
        
        Layer layer;
        
        float dx;
        float dy;
        float gravity;
        float spin;
        
        public Part(BrokenSprite parent, Layer l, float x1, float y1, float x2, float y2, float x3, float y3)
        { 
            super();
            this.parent = parent;
            this.layer = l;
            
            this.x1 = x1;
            this.x2 = x2;
            this.x3 = x3;
            this.y1 = y1;
            this.y2 = y2;
            this.y3 = y3;
        }
        
        @Override
        public void onActionProc()
        {        
        }
        
        @Override
        public void onRenderProc()
        {
            // Position is a parabola in n. For example, factor 0.1 gives n = 15. With dx = 2.3, dy
            // = -1.5 and gravity 0.1, that is x = 34.5 and y = -22.5 + 22.5 = 0. The triangle
            // vertices are truncated to int before drawing.
            float n = parent.factor * 150f;
            float y = n * dy + (gravity * n * n);
            float x = n * dx;
            super.setX(x);
            super.setY(y);
            super.setAngle(spin*n);
            layer.drawTris((int)x1, (int)y1, (int)x2, (int)y2, (int)x3, (int)y3, 0, 0);
        }
        
        public void setDx(float dx)
        {
            this.dx = dx;
        }
        
        public void setDy(float dy)
        {
            this.dy = dy;
        }
        
        public void setG(float g)
        {
            this.gravity = g;
        }
        
    }
    
    /**
     * Every Part reads this shared progress value on each render; 0 leaves all parts at offset (0,
     * 0).
     */
    public float factor;

	public BrokenSprite(Layer l, float gdy, float cdx)
	{
		super();
		
		float cx;
        float cy;
		
        this.cdx = cdx;
		this.gdy = gdy;
		
		int npart = 5;
		
		int w = l.getWidth();
		int h = l.getHeight();
		
		super.setWidth(w);
		super.setHeight(h);
		
		// This is integer division before the conversion to float, so a width of 101 gives a
		// centre x of 50.
		cx = l.getWidth()/2;
		cy = l.getHeight()/2;
		
        int i;
        double angle;

        float ox = 0;
        float oy = 0;
		
		boolean collisionTop;
		boolean collisionBottom;
		boolean collisionLeft;
		boolean collisionRight;
		
		boolean excollisionTop = false;
		boolean excollisionBottom = false;
		boolean excollisionLeft = false;
		boolean excollisionRight = false;
		
		// Cast rays from the centre and split the layer into triangular parts
		for (i=0;i<=npart;i++)
        {
			// With npart = 5 the angles are 0, 72, 144, 216, 288 and 360 degrees. The last ray
			// repeats the first direction, so the final wedge closes the circle.
			angle = (Math.PI*2d)/npart*i;
			
			// The ray reaches 1000 units from the centre, so it meets an edge only while half the
			// width and half the height stay within 1000.
			float cux = (float)(cx + 1000d*Math.cos(angle));
            float cuy = (float)(cy + 1000d*Math.sin(angle));
            
			boolean ncollisionTop = false;
			boolean ncollisionBottom = false;
			boolean ncollisionLeft = false;
			boolean ncollisionRight = false;
			
			// Each edge hit clips the endpoint, so the later edge tests run on the shortened
			// segment. A ray through a corner can set two flags.
			if (Geom.collision(0, 0, w, 0, cx, cy, cux, cuy))
			{
				cux = Geom.getCollisionX();
				cuy = Geom.getCollisionY();
				ncollisionTop = true;
			}
			if (Geom.collision(0, h, w, h, cx, cy, cux, cuy))
			{
				cux = Geom.getCollisionX();
				cuy = Geom.getCollisionY();
				ncollisionBottom = true;
			}
			if (Geom.collision(w, 0, w, h, cx, cy, cux, cuy))
			{
				cux = Geom.getCollisionX();
				cuy = Geom.getCollisionY();
				ncollisionRight = true;
			}
			if (Geom.collision(0, 0, 0, h, cx, cy, cux, cuy))
			{
				cux = Geom.getCollisionX();
                cuy = Geom.getCollisionY();
                ncollisionLeft = true;
			}
			if (i!= 0){
				boolean toadd = true;

				// The flags of the previous ray and the current ray are combined to find the
				// corner between them. For example, with a 100×100 layer, ray 0 hits the right
				// edge at (100, 50) and ray 1 hits the bottom at about (66.2, 100). That adds the
				// corner triangle (100, 100), (100, 50), (66.2, 100) as well as the centre
				// triangle.
				collisionTop = excollisionTop || ncollisionTop;
				collisionBottom = excollisionBottom || ncollisionBottom;
				collisionLeft = excollisionLeft || ncollisionLeft;
				collisionRight = excollisionRight || ncollisionRight;
							
				if ( collisionTop && collisionLeft)
				{
					add(l,0,0,ox,oy,cux,cuy,angle);
				}
				if ( collisionBottom && collisionLeft)
				{
					add(l,0,h,ox,oy,cux,cuy,angle);
				}
				if ( collisionTop && collisionRight)
				{
					add(l,w,0,ox,oy,cux,cuy,angle);
				}
				if ( collisionBottom && collisionRight)
				{
					add(l,w,h,ox,oy,cux,cuy,angle);
				}
				// A wedge whose rays hit the top and the bottom spans a whole side. It is split
				// into three triangles on the left side for angles between π/2 and 3π/2, and on
				// the right side otherwise.
				if ( collisionBottom && collisionTop)
				{
					if (angle < 3*Math.PI/2 && angle > Math.PI/2  ) {
						add(l,0,h,ox,oy,cx,cy,angle);
						add(l,0,0,0,h,cx,cy,angle);
						add(l,0,0,cux,cuy,cx,cy,angle);
						toadd = false;
					} else {
						add(l,w,h,ox,oy,cx,cy,angle);
						add(l,w,0,w,h,cx,cy,angle);
						add(l,w,0,cux,cuy,cx,cy,angle);
						toadd = false;
					}
				}
				if (toadd){
					add(l,cx,cy,ox,oy,cux,cuy,angle);
				}
			}
			// These flags are kept for the next wedge, together with the endpoint in ox, oy.
			excollisionTop = ncollisionTop;
			excollisionBottom = ncollisionBottom;
			excollisionLeft = ncollisionLeft;
			excollisionRight = ncollisionRight;
			
			ox = cux;
            oy = cuy;
		}
	}
	
	private void add(Layer l, float x1, float y1, float ox, float oy, float cux, float cuy, double angle) {
        Part p = new Part(this, l, x1, y1, ox, oy, cux, cuy);
        // The velocity follows the angle of the wedge's later ray. cdx scales the horizontal
        // speed, and gdy is subtracted from dy, so a larger gdy gives a more negative dy.
        p.setDx((float)(Math.cos(angle)*2.3d)*cdx);
        p.setDy((float)(Math.sin(angle)-1.5d)-gdy);
        p.setG(0.1f);
        addChild(p);
	}
	
	float cdx;
	float gdy;

	@Override
	public void onActionProc() {}
}
