// Stand-in for the engine's OpenGL renderer, which is not in this build; the engine picks it only
// when Parameters.getRendererType() is 1, never here.
package com.elrinix;

/**
 * The OpenGL renderer, here drawing with the canvas renderer.
 */
class RendererOpenGL extends RendererCanvas {
}
