/*
 * Names a subcity and gives its latitude and longitude coordinates.
 */
package app.shop

data class Subcity(val name:String,val lat:Double,val lng:Double)
