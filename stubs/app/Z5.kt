// Stands for Material Components' fade-through transition under its R8 name Z5.d_2.
package Z5

/** The fade-through transition a fragment sets as its enter and exit transition. */
typealias d_2 = com.google.android.material.transition.MaterialFadeThrough
