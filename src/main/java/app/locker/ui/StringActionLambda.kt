/*
 * A (String) -> Unit that sends each name it receives to the view model as a CreateLocker action.
 */
package app.locker.ui

import app.locker.action.LockerAction
import app.locker.action.OperationsSharedViewModel

class StringActionLambda(val viewModel: OperationsSharedViewModel) :
        Function1<String, Unit>
{
    override fun invoke(name: String)
    {
        viewModel.processViewEvent(LockerAction.CreateLocker(name))
    }
}
