// Stand-in for the Baidu map SDK's MyLocationData: the position and accuracy of the my-location dot.
package com.baidu.mapapi.map

class MyLocationData private constructor(
    internal val latitude: Double,
    internal val longitude: Double,
    internal val accuracy: Float,
) {
    class Builder {
        private var latitude = 0.0
        private var longitude = 0.0
        private var accuracy = 0f

        fun accuracy(accuracy: Float): Builder = apply { this.accuracy = accuracy }
        fun latitude(latitude: Double): Builder = apply { this.latitude = latitude }
        fun longitude(longitude: Double): Builder = apply { this.longitude = longitude }
        fun build(): MyLocationData = MyLocationData(latitude, longitude, accuracy)
    }
}
