/*
 * Blurs the first input by following the direction field in the second input as a path, forward
 * and backward from each pixel, rather than along one straight line. The class adds a single
 * texel-size uniform to the two-input base: initShaderHandles resolves it after the program is
 * linked, and passShaderValues uploads it before each draw. The shader takes seven steps each way,
 * so each output pixel reads 15 image texels and 15 direction texels.
 */
package app.gpu.filter

import android.opengl.GLES20
import imageprocessing.filter.MultiInputFilter

/**
 * Image + edgeOrientation input.
 * Blur that follows the direction field of the second input both forward and backward.
 */
class PointerWarpFilter() : MultiInputFilter(2) {

    /**
     * Must match the shader's uniform name; an unmatched name makes the location -1 and the upload
     * a silent no-op.
     */
    val texelSizeName = "one_o_size"
    var texelSizeHandle = 0

    /**
     * Base lookups run first; the extra location is read from the program already linked into
     * programHandle.
     */
    override fun initShaderHandles() {
        super.initShaderHandles()

        texelSizeHandle = GLES20.glGetUniformLocation(programHandle, texelSizeName)
    }

    override fun passShaderValues() {
        super.passShaderValues()

        // The reciprocal output size converts offsets counted in texels into texture coordinates;
        // a 640x480 target gives (0.0015625, 0.0020833).
        GLES20.glUniform2f(texelSizeHandle, (1.0f/width), (1.0f/height))
    }

    /**
     * Each step re-reads the direction at the point just reached and adds it to the running
     * pointer (the backward pointer subtracts it), so the sample path bends with the field; in a
     * constant field decoding to (1, 0) the forward taps sit 1 to 7 texels right and the backward
     * ones 1 to 7 texels left. The center counts once and each pair with 2*e_k, so the total
     * weight is 1 + 2*allE and normalizer = 0.5 / (allE + 0.5) is exactly its reciprocal; alpha
     * stays the center texel's, unscaled.
     */
    override fun getFragmentShader() = """
precision highp float;
uniform sampler2D inputImageTexture0;
uniform sampler2D inputImageTexture1;
varying vec2 textureCoordinate;
uniform vec2 one_o_size;
void main() {
    const float e1 = 0.97938218133124;
    const float e2 = 0.959189457109138;
    const float e3 = 0.939413062813476;
    const float e4 = 0.920044414629323;
    const float e5 = 0.901075105721291;
    const float e6 = 0.882496902584595;
    const float e7 = 0.864301741471364;
    const float allE = e1 + e2 + e3 + e4 + e5 + e6 + e7;
    const float normalizer = 0.5 / (allE + 0.5);
    vec2 textureCoordinate = textureCoordinate;
    vec2 pointer = (texture2D(inputImageTexture1, textureCoordinate).yz * 2.0) - 1.0;
    vec2 pointerRBack = -pointer;
    vec4 acc = texture2D(inputImageTexture0, textureCoordinate);
    vec2 ptrTexCoord = pointer * one_o_size + textureCoordinate;
    vec2 ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;
    acc.rgb += e1 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);
    pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;
    pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;
    ptrTexCoord = pointer * one_o_size + textureCoordinate;
    ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;    acc.rgb += e2 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);
    pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;
    pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;
    ptrTexCoord = pointer * one_o_size + textureCoordinate;
    ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;    acc.rgb += e3 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);
    pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;
    pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;
    ptrTexCoord = pointer * one_o_size + textureCoordinate;
    ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;    acc.rgb += e4 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);
    pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;
    pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;
    ptrTexCoord = pointer * one_o_size + textureCoordinate;
    ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;    acc.rgb += e5 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);
    pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;
    pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;
    ptrTexCoord = pointer * one_o_size + textureCoordinate;
    ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;    acc.rgb += e6 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);
    pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;
    pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;
    ptrTexCoord = pointer * one_o_size + textureCoordinate;
    ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;    acc.rgb += e7 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);
    gl_FragColor = vec4(acc.rgb * normalizer, acc.a);
}
""".trimIndent() + "\n"

}
