/*
 * Stand-in for the app's native library "native-lib" (com.valrinix.ces.jni.CesCore), which cannot be had.
 * Only the members that run: Sgwork signs a string (FNV-1a 64-bit, as 16 hex digits); Dowork encodes a string
 * under a client number (bytes XOR-ed with the number's bytes, as hex) and Dework decodes it.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static jstring sign(JNIEnv *env, const char *s) {
    uint64_t h = 14695981039346656037ULL;
    for (const unsigned char *p = (const unsigned char *) s; *p; p++) {
        h ^= *p;
        h *= 1099511628211ULL;
    }
    char out[17];
    snprintf(out, sizeof out, "%016llx", (unsigned long long) h);
    return (*env)->NewStringUTF(env, out);
}

JNIEXPORT jstring JNICALL Java_com_valrinix_ces_jni_CesCore_Sgwork(JNIEnv *env, jobject self, jstring src) {
    const char *s = (*env)->GetStringUTFChars(env, src, NULL);
    jstring r = sign(env, s);
    (*env)->ReleaseStringUTFChars(env, src, s);
    return r;
}

static char key_at(const char *key, size_t klen, size_t i) {
    return klen ? key[i % klen] : 0;
}

JNIEXPORT jstring JNICALL Java_com_valrinix_ces_jni_CesCore_Dowork(JNIEnv *env, jobject self, jstring src, jstring client) {
    const char *s = (*env)->GetStringUTFChars(env, src, NULL);
    const char *k = (*env)->GetStringUTFChars(env, client, NULL);
    size_t n = strlen(s), klen = strlen(k);
    char *out = malloc(2 * n + 1);
    for (size_t i = 0; i < n; i++) sprintf(out + 2 * i, "%02x", (unsigned char) (s[i] ^ key_at(k, klen, i)));
    out[2 * n] = 0;
    jstring r = (*env)->NewStringUTF(env, out);
    free(out);
    (*env)->ReleaseStringUTFChars(env, src, s);
    (*env)->ReleaseStringUTFChars(env, client, k);
    return r;
}

JNIEXPORT jstring JNICALL Java_com_valrinix_ces_jni_CesCore_Dework(JNIEnv *env, jobject self, jstring src, jstring client) {
    const char *s = (*env)->GetStringUTFChars(env, src, NULL);
    const char *k = (*env)->GetStringUTFChars(env, client, NULL);
    size_t n = strlen(s) / 2, klen = strlen(k);
    char *out = malloc(n + 1);
    for (size_t i = 0; i < n; i++) {
        unsigned int b;
        sscanf(s + 2 * i, "%2x", &b);
        out[i] = (char) (b ^ (unsigned char) key_at(k, klen, i));
    }
    out[n] = 0;
    jstring r = (*env)->NewStringUTF(env, out);
    free(out);
    (*env)->ReleaseStringUTFChars(env, src, s);
    (*env)->ReleaseStringUTFChars(env, client, k);
    return r;
}
