/*
 * Builds an edge mask from the first input by comparing a narrow and a wide one-dimensional blur
 * of one brightness channel, taken perpendicular to the gradient stored in the second input. The
 * class only adds the texel-size uniform, resolved in initShaderHandles after linking and uploaded
 * in passShaderValues before each draw. Red of the output holds the 0/1 mask, while green and blue
 * pass the stored gradient on unchanged.
 */
package app.gpu.filter

import android.opengl.GLES20
import imageprocessing.filter.MultiInputFilter

/**
 * Blur performed inside a grayscale domain, across the gradient read from the second input.
 * Outputs a thresholded edge value together with the gradient.
 */
class SkyAwareLumaBlurFilter() : MultiInputFilter(2) {

    val texelSizeName = "one_o_size"
    var texelSizeHandle = 0

    override fun initShaderHandles() {
        super.initShaderHandles()

        texelSizeHandle = GLES20.glGetUniformLocation(programHandle, texelSizeName)
    }

    override fun passShaderValues() {
        super.passShaderValues()

        // Per-texel step in texture coordinates; if this stayed zero every tap would read the
        // center pixel.
        GLES20.glUniform2f(texelSizeHandle, (1.0f/width), (1.0f/height))
    }

    /**
     * vec3 * mat3 dots the RGB with each column, so srcYUV.x uses the first column's weights.
     * Pixels whose atan angle is within 0.3 of 2.3, or whose x is above 0.8 or below 0.4, take the
     * skinTone case and use red alone; the rest use x. dirPerpen turns the decoded gradient a
     * quarter turn: (1, 0) becomes (0, -1). acc.x and acc.y share taps but use the x and y
     * weights, each becoming a weighted mean via 0.5/(allE+0.5). A flat area of brightness L gives
     * total = 3L, marked 1 once L reaches about 0.267.
     */
    override fun getFragmentShader() = """
precision highp float;
uniform sampler2D inputImageTexture0;
uniform sampler2D inputImageTexture1;
varying vec2 textureCoordinate;
uniform vec2 one_o_size;
void main() {
    const mat3 YUVweights = mat3(vec3(0.2126, 0.7152, 0.0722), vec3(-0.1146, -0.3854, 0.5000), vec3(0.5000, -0.4542,-0.0458));
    const vec2 e1 = vec2(0.606530659712633, 0.950020069521666);
    const vec2 e2 = vec2(0.135335283236613, 0.81457508060567);
    const vec2 e3 = vec2(0.000001370959086, 0.250486924466708);
    const vec2 e4 = vec2(0.000000000000013, 0.037574907574797);
    const vec2 e5 = vec2(7.187781739060989e-28, 0.001646635605307);
    const vec2 e6 = vec2(1.247946462912951e-45, 0.000015498172248);
    const vec2 allE = e1 + e2 + e3 + e4 + e5 + e6;
    const vec2 normalizer = 0.5 / (allE + 0.5);    vec2 textureCoordinate = textureCoordinate;
    vec4 texel2 = texture2D(inputImageTexture1, textureCoordinate);
    vec2 gradient = texel2.yz;
    vec2 dirPerpen = (gradient.yx * 2.0 - 1.0) * vec2(1.0,-1.0) * one_o_size;
    vec3 srcRGB = texture2D(inputImageTexture0, textureCoordinate).rgb;
    vec3 srcYUV = srcRGB * YUVweights;
    float chromaAngle = atan(srcYUV.z, srcYUV.y);
    bvec3 skinTone = bvec3(any(bvec3((abs(chromaAngle - 2.3) < 0.3), (srcYUV.x > 0.8), (srcYUV.x < 0.4))));
    bvec3 skyOrTrees = not(skinTone);
    float luma = (srcRGB.r * float(skinTone.x)) + (srcYUV.x * float(skyOrTrees.x));
    vec3 lumaWeights = (vec3(1.0, 0.0, 0.0) * float(skinTone.x)) + (YUVweights[0] * float(skyOrTrees.x));
    vec2 acc = vec2(luma, luma);
    vec2 dir = dirPerpen;
    vec3 pixel1;
    vec3 pixel2;
    pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;
    pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;
    acc += e1 * dot((pixel1 + pixel2), lumaWeights);
    dir += dirPerpen;
    pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;
    pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;
    acc += e2 * dot((pixel1 + pixel2), lumaWeights);
    dir += dirPerpen;
    pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;
    pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;
    acc += e3 * dot((pixel1 + pixel2), lumaWeights);
    dir += dirPerpen;
    pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;
    pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;
    acc += e4 * dot((pixel1 + pixel2), lumaWeights);
    dir += dirPerpen;
    pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;
    pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;
    acc += e5 * dot((pixel1 + pixel2), lumaWeights);
    dir += dirPerpen;
    pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;
    pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;
    acc += e6 * dot((pixel1 + pixel2), lumaWeights);
    acc *= normalizer;
    float total = (acc.x - (acc.y * 0.99)) * 300.0;
    gl_FragColor = vec4(step(0.8, total), gradient, texel2.a);
}
""".trimIndent() + "\n"

}
