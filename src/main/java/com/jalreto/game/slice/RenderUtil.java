package com.jalreto.game.slice;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.jalreto.game.lib.geom.MPolygon;
import com.jalreto.game.lib.geom.MTriangle;

public class RenderUtil {

	/**
	 * The canvas renderer draws the whole polygon in one call. Other renderers get it split into
	 * triangles.
	 */
	public static void renderPolygon(MPolygon t, Layer l) {
		if (Engine.getRendererType()==Engine.RENDERER_CANVAS) {
			Engine.getRenderer().drawTexturedPolygon(l, t.toPolygon());
		}
		else {
			for (MTriangle tri : t.triangles()) {
				renderTriangle(tri, l);
			}
		}
	}

	public static void renderPolygonShadow(MPolygon p, Layer ombre,
			float lenShadow, float angular) {
		// Shadows are drawn only by other renderers. The canvas renderer draws no shadow at all.
		if (Engine.getRendererType()!=Engine.RENDERER_CANVAS) {
			MTriangle[] triangles = p.shadow(lenShadow, angular);
			for (MTriangle t : triangles) {
				renderTriangle(t, ombre);
			}
		}
	}

	public static void renderTriangle(MTriangle t, Layer l) {
		// Coordinates are truncated toward zero, so 3.9 becomes 3.
		l.drawTris((int) t.x1, (int) t.y1, (int) t.x2, (int) t.y2, (int) t.x3,
				(int) t.y3, 0, 0);
	}
	
}
