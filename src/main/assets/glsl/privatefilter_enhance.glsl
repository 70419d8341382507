precision highp float;
varying mediump vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform float strength;
uniform float inputImageTextureWidth;
uniform float inputImageTextureHeight;
vec3 sharpen(vec3 c) {
    vec2 dx = vec2(1.0 / inputImageTextureWidth, 0.0);
    vec2 dy = vec2(0.0, 1.0 / inputImageTextureHeight);
    vec3 around = texture2D(inputImageTexture, textureCoordinate - dx).rgb + texture2D(inputImageTexture, textureCoordinate + dx).rgb
        + texture2D(inputImageTexture, textureCoordinate - dy).rgb + texture2D(inputImageTexture, textureCoordinate + dy).rgb;
    return clamp(c + 0.4 * (c - 0.25 * around), 0.0, 1.0);
}
vec3 curve(sampler2D t, vec3 c) {
    return vec3(texture2D(t, vec2(c.r, 0.5)).r, texture2D(t, vec2(c.g, 0.5)).g, texture2D(t, vec2(c.b, 0.5)).b);
}

void main()
{
    vec4 src = texture2D(inputImageTexture, textureCoordinate);
    vec3 base = sharpen(src.rgb);
    vec3 c = base;
    c = curve(inputImageTexture2, c);
    gl_FragColor = vec4(mix(base, c, strength), src.a);
}
