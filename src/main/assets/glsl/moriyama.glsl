precision mediump float;
varying mediump vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform sampler2D inputImageTexture3;
uniform sampler2D inputImageTexture4;
uniform sampler2D inputImageTexture5;
uniform sampler2D inputImageTexture6;
uniform sampler2D inputImageTexture7;
uniform float strength;
vec3 curve(sampler2D t, vec3 c) {
    return vec3(texture2D(t, vec2(c.r, 0.5)).r, texture2D(t, vec2(c.g, 0.5)).g, texture2D(t, vec2(c.b, 0.5)).b);
}
vec3 overlay(vec3 c, vec3 b) {
    return mix(2.0 * c * b, 1.0 - 2.0 * (1.0 - c) * (1.0 - b), step(0.5, c));
}
const vec3 W = vec3(0.299, 0.587, 0.114);

void main()
{
    vec4 src = texture2D(inputImageTexture, textureCoordinate);
    vec3 base = src.rgb;
    vec3 c = base;
    c = curve(inputImageTexture2, c);
    c = texture2D(inputImageTexture3, vec2(dot(c, W), 0.5)).rgb;
    c = curve(inputImageTexture4, c);
    c = 1.0 - (1.0 - c) * (1.0 - texture2D(inputImageTexture5, textureCoordinate).rgb);
    c = overlay(c, texture2D(inputImageTexture6, textureCoordinate).rgb);
    c *= texture2D(inputImageTexture7, textureCoordinate).rgb;
    gl_FragColor = vec4(mix(base, c, strength), src.a);
}
