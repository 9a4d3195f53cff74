/*
 * A marker interface with no members to implement.
 */
package xad.xerox.com.helper.viewModel

interface MainView
