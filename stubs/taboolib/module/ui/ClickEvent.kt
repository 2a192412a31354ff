/*
 * Stand-in for TabooLib's menu click event, handed to openers as it is.
 */
package taboolib.module.ui

class ClickEvent
