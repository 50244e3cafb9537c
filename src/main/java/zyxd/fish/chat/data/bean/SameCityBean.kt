/*
 * An empty type with no members, carrying no data when created.
 */
package zyxd.fish.chat.data.bean

class SameCityBean
