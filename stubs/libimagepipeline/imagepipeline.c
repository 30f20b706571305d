/*
 * Stand-in for Fresco's native library "imagepipeline" on the JVM host: Fresco 1.13 ships it for
 * Android ABIs only. It gives NativeMemoryChunk its memory: plain malloc'd blocks, as the real one.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define CHUNK(name) Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_##name

JNIEXPORT jlong JNICALL CHUNK(nativeAllocate)(JNIEnv *env, jclass cls, jint size) {
  void *p = malloc(size > 0 ? size : 1);
  if (!p) {
    (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/OutOfMemoryError"), "nativeAllocate");
  }
  return (jlong)(intptr_t)p;
}

JNIEXPORT void JNICALL CHUNK(nativeFree)(JNIEnv *env, jclass cls, jlong address) {
  free((void *)(intptr_t)address);
}

JNIEXPORT void JNICALL CHUNK(nativeCopyToByteArray)(JNIEnv *env, jclass cls, jlong address,
                                                    jbyteArray array, jint offset, jint count) {
  (*env)->SetByteArrayRegion(env, array, offset, count, (const jbyte *)(intptr_t)address);
}

JNIEXPORT void JNICALL CHUNK(nativeCopyFromByteArray)(JNIEnv *env, jclass cls, jlong address,
                                                      jbyteArray array, jint offset, jint count) {
  (*env)->GetByteArrayRegion(env, array, offset, count, (jbyte *)(intptr_t)address);
}

JNIEXPORT void JNICALL CHUNK(nativeMemcpy)(JNIEnv *env, jclass cls, jlong dst, jlong src, jint count) {
  memcpy((void *)(intptr_t)dst, (const void *)(intptr_t)src, count);
}

JNIEXPORT jbyte JNICALL CHUNK(nativeReadByte)(JNIEnv *env, jclass cls, jlong address) {
  return *(jbyte *)(intptr_t)address;
}
