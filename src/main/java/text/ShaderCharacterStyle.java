/*
 * Text span that, each time a paint is updated, applies a fixed spacing and then sets the paint's
 * shader from a derived state. That state is built from an IndexedLambda holding this span, which
 * also holds a size state and a ShaderProvider source.
 */
package text;

import lambdas.IndexedLambda;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import state.ComposeUtils;
import state.DerivedState;
import state.EmptyMarker;
import state.MutableStateFlow;

import paint.PaintUtils;

import geometry.PackedSize;

import graphics.ShaderProvider;

public final class ShaderCharacterStyle extends CharacterStyle implements UpdateAppearance {

    public final MutableStateFlow sizeState;
    public final DerivedState shaderState;
    public final ShaderProvider source;
    public final float spacing;

    public ShaderCharacterStyle(ShaderProvider source, float spacing) {
        this.source = source;
        this.spacing = spacing;
        // sizeState starts at a fixed packed size value, with the DEFAULT marker.
        this.sizeState = ComposeUtils.createState(new PackedSize(9205357640488583168L), EmptyMarker.DEFAULT);
        // derives the shader used in updateDrawState from this span
        this.shaderState = ComposeUtils.derivedState(new IndexedLambda(28, this));
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        // Spacing is applied first, then the shader is set on the same paint.
        PaintUtils.applySpacing(textPaint, this.spacing);
        // getValue reads the current derived shader each time the span is drawn.
        textPaint.setShader((Shader) this.shaderState.getValue());
    }
}
