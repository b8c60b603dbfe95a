package com.lorretec

/**
 * Built lazily by ActivityWindowFinder.lazyHelper; holds nothing yet.
 */
class ReflectionCache
