precision mediump float;
varying mediump vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform sampler2D inputImageTexture3;
uniform float strength;
vec3 curve(sampler2D t, vec3 c) {
    return vec3(texture2D(t, vec2(c.r, 0.5)).r, texture2D(t, vec2(c.g, 0.5)).g, texture2D(t, vec2(c.b, 0.5)).b);
}
vec3 overlay(vec3 c, vec3 b) {
    return mix(2.0 * c * b, 1.0 - 2.0 * (1.0 - c) * (1.0 - b), step(0.5, c));
}

void main()
{
    vec4 src = texture2D(inputImageTexture, textureCoordinate);
    vec3 base = src.rgb;
    vec3 c = base;
    c = curve(inputImageTexture2, c);
    c = overlay(c, texture2D(inputImageTexture3, textureCoordinate).rgb);
    gl_FragColor = vec4(mix(base, c, strength), src.a);
}
