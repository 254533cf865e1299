package com.dalrenex.timetable2.v2.utils.timestamp

import android.opengl.GLES20
import com.otaliastudios.cameraview.filter.BaseFilter
import com.otaliastudios.cameraview.filter.OneParameterFilter

/**
 * Camera preview filter that scales the brightness of every pixel. The parameter is the factor
 * itself, from 0 (black) through 1 (unchanged) to 2 (twice as bright).
 */
class CameraBrightnessFilter : BaseFilter(), OneParameterFilter {
    private var brightness = 1f
    private var brightnessLocation = -1

    override fun getFragmentShader(): String = """#extension GL_OES_EGL_image_external : require
precision mediump float;
uniform samplerExternalOES sTexture;
uniform float brightness;
varying vec2 vTextureCoord;
void main() {
  vec4 color = texture2D(sTexture, vTextureCoord);
  gl_FragColor = vec4(clamp(color.rgb * brightness, 0.0, 1.0), color.a);
}
"""

    override fun onCreate(programHandle: Int) {
        super.onCreate(programHandle)
        brightnessLocation = GLES20.glGetUniformLocation(programHandle, "brightness")
    }

    override fun onDestroy() {
        super.onDestroy()
        brightnessLocation = -1
    }

    override fun onPreDraw(timestampUs: Long, transformMatrix: FloatArray) {
        super.onPreDraw(timestampUs, transformMatrix)
        GLES20.glUniform1f(brightnessLocation, brightness)
    }

    override fun setParameter1(value: Float) {
        brightness = value.coerceIn(0f, 2f)
    }

    override fun getParameter1(): Float = brightness
}
