/* Stand-in for the native library "salt" that NiceSignUtils loads (System.loadLibrary("salt")).
 * The real library can't be had; this small JNI library implements its two native methods:
 *   getSignCode(profile, content, key)            -> MD5 hex of profile|content|key
 *   getSignRequest(body, profile, content, key)   -> { MD5 hex of profile|content|key, key, body as given }
 * Built by the pom with gcc for this machine (no OpenSSL needed: a tiny MD5 is below). */
#include <jni.h>
#include <stdint.h>
#include <string.h>
#include <stdlib.h>

typedef struct { uint32_t h[4]; uint64_t len; unsigned char buf[64]; size_t n; } md5_ctx;

static const uint32_t K[64] = {
  0xd76aa478,0xe8c7b756,0x242070db,0xc1bdceee,0xf57c0faf,0x4787c62a,0xa8304613,0xfd469501,
  0x698098d8,0x8b44f7af,0xffff5bb1,0x895cd7be,0x6b901122,0xfd987193,0xa679438e,0x49b40821,
  0xf61e2562,0xc040b340,0x265e5a51,0xe9b6c7aa,0xd62f105d,0x02441453,0xd8a1e681,0xe7d3fbc8,
  0x21e1cde6,0xc33707d6,0xf4d50d87,0x455a14ed,0xa9e3e905,0xfcefa3f8,0x676f02d9,0x8d2a4c8a,
  0xfffa3942,0x8771f681,0x6d9d6122,0xfde5380c,0xa4beea44,0x4bdecfa9,0xf6bb4b60,0xbebfbc70,
  0x289b7ec6,0xeaa127fa,0xd4ef3085,0x04881d05,0xd9d4d039,0xe6db99e5,0x1fa27cf8,0xc4ac5665,
  0xf4292244,0x432aff97,0xab9423a7,0xfc93a039,0x655b59c3,0x8f0ccc92,0xffeff47d,0x85845dd1,
  0x6fa87e4f,0xfe2ce6e0,0xa3014314,0x4e0811a1,0xf7537e82,0xbd3af235,0x2ad7d2bb,0xeb86d391};
static const unsigned char R[16] = {7,12,17,22,5,9,14,20,4,11,16,23,6,10,15,21};

static void md5_block(md5_ctx *c, const unsigned char *p) {
  uint32_t w[16], a = c->h[0], b = c->h[1], d2 = c->h[2], d = c->h[3], f, t;
  int i, g;
  for (i = 0; i < 16; i++) w[i] = p[i*4] | p[i*4+1] << 8 | p[i*4+2] << 16 | (uint32_t)p[i*4+3] << 24;
  for (i = 0; i < 64; i++) {
    if (i < 16) { f = (b & d2) | (~b & d); g = i; }
    else if (i < 32) { f = (d & b) | (~d & d2); g = (5*i + 1) & 15; }
    else if (i < 48) { f = b ^ d2 ^ d; g = (3*i + 5) & 15; }
    else { f = d2 ^ (b | ~d); g = (7*i) & 15; }
    t = a + f + K[i] + w[g];
    a = d; d = d2; d2 = b;
    b += (t << R[(i >> 4) * 4 + (i & 3)]) | (t >> (32 - R[(i >> 4) * 4 + (i & 3)]));
  }
  c->h[0] += a; c->h[1] += b; c->h[2] += d2; c->h[3] += d;
}

static void md5_update(md5_ctx *c, const unsigned char *p, size_t n) {
  c->len += n;
  while (n--) { c->buf[c->n++] = *p++; if (c->n == 64) { md5_block(c, c->buf); c->n = 0; } }
}

/* MD5 of the concatenated byte arrays, as 32 lower-case hex digits in out */
static void md5_hex(JNIEnv *env, jbyteArray *parts, int count, char *out) {
  md5_ctx c = {{0x67452301, 0xefcdab89, 0x98badcfe, 0x10325476}, 0, {0}, 0};
  unsigned char pad = 0x80, zero = 0, lenb[8];
  uint64_t bits;
  int i;
  for (i = 0; i < count; i++) {
    if (!parts[i]) continue;
    jsize n = (*env)->GetArrayLength(env, parts[i]);
    jbyte *b = (*env)->GetByteArrayElements(env, parts[i], NULL);
    md5_update(&c, (unsigned char *)b, n);
    (*env)->ReleaseByteArrayElements(env, parts[i], b, JNI_ABORT);
  }
  bits = c.len * 8;
  md5_update(&c, &pad, 1);
  while (c.n != 56) md5_update(&c, &zero, 1);
  for (i = 0; i < 8; i++) lenb[i] = (unsigned char)(bits >> (8 * i));
  md5_update(&c, lenb, 8);
  for (i = 0; i < 16; i++) {
    unsigned char v = (unsigned char)(c.h[i / 4] >> (8 * (i % 4)));
    out[i*2] = "0123456789abcdef"[v >> 4];
    out[i*2+1] = "0123456789abcdef"[v & 15];
  }
  out[32] = 0;
}

JNIEXPORT jstring JNICALL Java_com_quaronia_gokudeli_helpers_utils_NiceSignUtils_getSignCode(
    JNIEnv *env, jclass cls, jbyteArray profile, jbyteArray content, jbyteArray key) {
  jbyteArray parts[3] = {profile, content, key};
  char hex[33];
  md5_hex(env, parts, 3, hex);
  return (*env)->NewStringUTF(env, hex);
}

JNIEXPORT jobjectArray JNICALL Java_com_quaronia_gokudeli_helpers_utils_NiceSignUtils_getSignRequest(
    JNIEnv *env, jclass cls, jstring body, jbyteArray profile, jbyteArray content, jbyteArray key) {
  jbyteArray parts[3] = {profile, content, key};
  char hex[33];
  jclass strCls = (*env)->FindClass(env, "java/lang/String");
  jobjectArray result = (*env)->NewObjectArray(env, 3, strCls, NULL);
  jsize n = key ? (*env)->GetArrayLength(env, key) : 0;
  char *k = calloc(n + 1, 1);
  if (n) (*env)->GetByteArrayRegion(env, key, 0, n, (jbyte *)k);
  md5_hex(env, parts, 3, hex);
  (*env)->SetObjectArrayElement(env, result, 0, (*env)->NewStringUTF(env, hex));
  (*env)->SetObjectArrayElement(env, result, 1, (*env)->NewStringUTF(env, k));
  (*env)->SetObjectArrayElement(env, result, 2, body);
  free(k);
  return result;
}
