precision mediump float;
varying mediump vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform sampler2D inputImageTexture3;
uniform sampler2D inputImageTexture4;
uniform sampler2D inputImageTexture5;
uniform sampler2D inputImageTexture6;
uniform float strength;
vec3 curve(sampler2D t, vec3 c) {
    return vec3(texture2D(t, vec2(c.r, 0.5)).r, texture2D(t, vec2(c.g, 0.5)).g, texture2D(t, vec2(c.b, 0.5)).b);
}
const vec3 W = vec3(0.299, 0.587, 0.114);

void main()
{
    vec4 src = texture2D(inputImageTexture, textureCoordinate);
    vec3 base = src.rgb;
    vec3 c = base;
    c = curve(inputImageTexture2, c);
    float lum = dot(c, W);
    c = clamp(c + texture2D(inputImageTexture3, vec2(lum, 0.5)).r - lum, 0.0, 1.0);
    c = curve(inputImageTexture4, c);
    c = curve(inputImageTexture5, c);
    c = curve(inputImageTexture6, c);
    gl_FragColor = vec4(mix(base, c, strength), src.a);
}
