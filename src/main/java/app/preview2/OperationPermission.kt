/*
 * Defines four singleton view effects: an operation is allowed, an operation is not allowed, the
 * view should close, or nothing applies.
 */
package app.preview2

import mvi.ViewEffect

sealed class OperationPermission : ViewEffect {
    data object OperationAllowed : OperationPermission() {
        /**
         * Each override returns the bare object name, the same text a data object prints by
         * default.
         */
        override fun toString(): String {
            return "OperationAllowed"
        }
    }

    data object OperationNotAllowed : OperationPermission() {
        override fun toString(): String {
            return "OperationNotAllowed"
        }
    }

    data object Close : OperationPermission() {
        override fun toString(): String {
            return "Close"
        }
    }

    data object None : OperationPermission() {
        override fun toString(): String {
            return "None"
        }
    }
}
