/*
 * Smooths the first input's colors along a direction read per pixel from the second input,
 * weighting each sample both by a fixed per-step falloff and by how close its color is to the
 * center pixel. The Kotlin class only supplies the fragment shader and one extra uniform.
 * initShaderHandles looks that uniform up once the program is linked, and passShaderValues fills
 * it with the size of one texel before each draw. The shader walks 13 steps each way from the
 * pixel, so every output pixel reads 27 texels of the image and one of the direction input.
 */
package app.gpu.filter

import android.opengl.GLES20
import imageprocessing.filter.MultiInputFilter

/**
 * Image + edgeOrientation input.
 * Bilateral blur sampled along the gradient read from the second input.
 */
class GradientBilateralFilter() : MultiInputFilter(2) {

    /**
     * Has to match the uniform declared in the fragment shader; if it does not, the lookup yields
     * -1, OpenGL silently ignores the upload, and the uniform keeps its linked default of zero, so
     * every tap lands on the center pixel and the output equals the input.
     */
    val texelSizeName = "one_o_size"
    /**
     * Uniform location, left at 0 until initShaderHandles runs, and only meaningful for the
     * program held in programHandle at that moment.
     */
    var texelSizeHandle = 0

    /**
     * Base lookups run first, then the texel-size location is resolved from the already linked
     * program.
     */
    override fun initShaderHandles() {
        super.initShaderHandles()

        texelSizeHandle = GLES20.glGetUniformLocation(programHandle, texelSizeName)
    }

    /**
     * Runs per draw; glUniform2f writes into whichever program is current, so this relies on the
     * filter's own program being in use when it is called.
     */
    override fun passShaderValues() {
        super.passShaderValues()

        // Sends the reciprocal of the output size so the shader can turn a direction in -1..1 into
        // an offset of at most one texel; a 1920x1080 target gives (0.000521, 0.000926). A width
        // or height of zero gives an infinite component under Kotlin float division.
        GLES20.glUniform2f(texelSizeHandle, (1.0f/width), (1.0f/height))
    }

    /**
     * The direction's yz channels, stored in 0..1, are mapped to -1..1 and scaled by one_o_size,
     * so yz of (1.0, 0.5) means one texel right per step. Step k samples at plus and minus k
     * steps, weighted by e_k times exp(squared RGB distance times colorCoeff); since colorCoeff is
     * negative that factor is 1 for an identical color and drops toward 0 as colors differ,
     * keeping edges from bleeding. norm starts at 1 for the center and gathers every weight, so
     * acc / norm is a weighted mean; alpha comes from the center texel.
     */
    override fun getFragmentShader() = """
precision highp float;
uniform sampler2D inputImageTexture0;
uniform sampler2D inputImageTexture1;
varying vec2 textureCoordinate;
uniform vec2 one_o_size;
void main() {
    const float e1 = 0.988271401356241;
    const float e2 = 0.953904530959261;
    const float e3 = 0.899261605216507;
    const float e4 = 0.827979618991254;
    const float e5 = 0.744570281260627;
    const float e6 = 0.653949489164821;
    const float e7 = 0.560964228020487;
    const float e8 = 0.469979144541389;
    const float e9 = 0.384569166460331;
    const float e10 = 0.307342621490961;
    const float e11 = 0.239896315301889;
    const float e12 = 0.182884466374303;
    const float e13 = 0.136170338566515;
    const float colorCoeff = -42.504097990103618;    vec2 textureCoordinate = textureCoordinate;
    vec2 gradient = texture2D(inputImageTexture1, textureCoordinate).yz;
    gradient = (gradient * 2.0 - 1.0) * one_o_size;
    vec4 texel = texture2D(inputImageTexture0, textureCoordinate);
    vec3 current = texel.rgb;
    vec3 acc = current;
    vec2 gradientAcc = gradient;
    vec3 rightCur;
    vec3 leftCur;
    float norm = 1.0;
    vec3 right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
    vec3 left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
    rightCur = right - current;
    leftCur = left - current;
    float coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
    float coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
    norm += e1 * (coeffr + coeffl);
    acc += e1 * (coeffr * right + coeffl * left);
    gradientAcc += gradient;
    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
    rightCur = right - current;
    leftCur = left - current;
    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
    norm += e2 * (coeffr + coeffl);
    acc += e2 * (coeffr * right + coeffl * left);
    gradientAcc += gradient;
    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
    rightCur = right - current;
    leftCur = left - current;
    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
    norm += e3 * (coeffr + coeffl);
    acc += e3 * (coeffr * right + coeffl * left);
    gradientAcc += gradient;
    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
    rightCur = right - current;
    leftCur = left - current;
    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
    norm += e4 * (coeffr + coeffl);
    acc += e4 * (coeffr * right + coeffl * left);
    gradientAcc += gradient;
    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
    rightCur = right - current;
    leftCur = left - current;
    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
    norm += e5 * (coeffr + coeffl);
    acc += e5 * (coeffr * right + coeffl * left);
    gradientAcc += gradient;
    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
    rightCur = right - current;
    leftCur = left - current;
    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
    norm += e6 * (coeffr + coeffl);
    acc += e6 * (coeffr * right + coeffl * left);
    gradientAcc += gradient;
    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
    rightCur = right - current;
    leftCur = left - current;
    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
    norm += e7 * (coeffr + coeffl);
    acc += e7 * (coeffr * right + coeffl * left);
    gradientAcc += gradient;
    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
    rightCur = right - current;
    leftCur = left - current;
    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
    norm += e8 * (coeffr + coeffl);
    acc += e8 * (coeffr * right + coeffl * left);
    gradientAcc += gradient;
    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
    rightCur = right - current;
    leftCur = left - current;
    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
    norm += e9 * (coeffr + coeffl);
    acc += e9 * (coeffr * right + coeffl * left);
    gradientAcc += gradient;
    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
    rightCur = right - current;
    leftCur = left - current;
    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
    norm += e10 * (coeffr + coeffl);
    acc += e10 * (coeffr * right + coeffl * left);
    gradientAcc += gradient;
    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
    rightCur = right - current;
    leftCur = left - current;
    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
    norm += e11 * (coeffr + coeffl);
    acc += e11 * (coeffr * right + coeffl * left);
    gradientAcc += gradient;
    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
    rightCur = right - current;
    leftCur = left - current;
    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
    norm += e12 * (coeffr + coeffl);
    acc += e12 * (coeffr * right + coeffl * left);
    gradientAcc += gradient;
    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
    rightCur = right - current;
    leftCur = left - current;
    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
    norm += e13 * (coeffr + coeffl);
    acc += e13 * (coeffr * right + coeffl * left);
    gl_FragColor = vec4(acc / norm, texel.a);
}
""".trimIndent() + "\n"

}
