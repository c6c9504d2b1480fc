/*
 * Defines the two actions: a default one and one that carries master-password bytes to be
 * validated.
 */
package app.masterpassword

sealed class MasterPasswordAction {
	object Default : MasterPasswordAction()
	data class ValidateMasterPassword(val masterPassword: ByteArray) : MasterPasswordAction()
}
