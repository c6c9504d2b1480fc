/*
 * One-argument function that dispatches on kind to unrelated callbacks, among them role selection,
 * purchase verification, list item matching, database cursor reads and statement bindings. Each
 * branch casts value and target to the types it expects, so a mismatched pairing throws
 * ClassCastException. Any kind above 8 or below 0 takes the final branch.
 */
package app.share.adduser2

import L.X0_2
import R.D1_2
import a3.c_2
import a3.e_2
import app.database.CursorHelper
import app.locker.content.ContentAdapter
import app.subscription.billing.SubscriptionAction
import app.subscription.purchase.PurchaseIds
import app.sync.CacheEntityFactory
import app.sync.MaxLockerCount
import app.sync.RootEntity
import app.ui.compose.RoleSelectedCallback
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.user.RoleType
import com.quarolia.feature_subscriptions.ui.SubscriptionPlansFragment
import kotlin.jvm.internal.Lambda

/** One-argument callback whose action on [target] is picked by [kind]. */
class ShareCallbackLambda(
	@JvmField val target: Any,
	@JvmField val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
	override fun invoke(value: Any?): Any? {
		when (kind) {
			0 -> {
				val type = value as RoleType
				(target as RoleSelectedCallback).invoke(type)
				return Unit
			}
			1 -> {
				val coordinates = value as w0.r_2
				val layoutResult = (target as X0_2).c()
				// A null layout result leaves the coordinates unstored.
				if (layoutResult != null) {
					layoutResult.c = coordinates
				}
				return Unit
			}
			2 -> {
				val offset = Af.B_2.b(0, (target as D1_2).c.g().toInt())
				return S0.i_2(offset)
			}
			3 -> {
				val ids = value as List<PurchaseIds>
				// Each purchase is verified separately with a fixed store name; an empty list
				// sends no action.
				for (purchase in ids) {
					(target as SubscriptionPlansFragment).viewModel
						.onAction(SubscriptionAction.VerifyPurchase(purchase.productId, purchase.purchaseToken, "google_play_store"))
				}
				return Unit
			}
			4 -> {
				val destination = value as b2.B_2
				// Returns true when destination.q is not yet a key in l.
				return !(target as b2.m_2).l.containsKey(destination.q)
			}
			5 -> {
				val item = value as ContentItem
				return item.id == (target as ContentAdapter).currentItemId
			}
			6 -> {
				val cursor = value as c_2
				val key = CursorHelper.stringAt(0, cursor, "cursor")
				// The !! makes a null second column throw NullPointerException instead of reaching
				// the factory.
				val bytes = cursor.b(1)!!
				return (target as CacheEntityFactory).invoke(key, bytes)
			}
			7 -> {
				val statement = value as e_2
				statement.bindString(0, target as String)
				return Unit
			}
			8 -> {
				val statement = value as e_2
				val entity = target as RootEntity
				// Binds id at index 0 and value at index 1, in that order.
				statement.bindString(0, entity.id)
				statement.bindString(1, entity.value)
				return Unit
			}
			else -> {
				val cursor = value as c_2
				val count = cursor.getLong(0)
				return MaxLockerCount(count)
			}
		}
	}
}
