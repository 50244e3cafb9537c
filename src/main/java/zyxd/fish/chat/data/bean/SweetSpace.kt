/*
 * No fields or functions; creating one gives a stateless object.
 */
package zyxd.fish.chat.data.bean

class SweetSpace
