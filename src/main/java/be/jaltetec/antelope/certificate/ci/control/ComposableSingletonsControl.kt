/*
 * Holds ready-built composable lambdas that composable code can pass into content slots without
 * allocating a new lambda on each recomposition. Each field wraps a singleton block object with
 * composableLambdaInstance, giving it an integer key, setting tracked to false and casting the
 * result to one fixed function shape. All 43 fields are created together, in declaration order,
 * the first time anything in the object is read. After that they are read-only and shared by every
 * caller, so a block must not rely on per-call state beyond the parameters it receives.
 */
package be.jaltetec.antelope.certificate.ci.control

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

// Shared composable lambda instances, each registered under a fixed key.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$ControlKt` {
    /**
     * The first of 24 fields shaped as Function3 with a RowScope receiver, a nullable Composer and
     * an Int change mask; this shape matches a row content slot. The cast fixes the arity callers
     * see, and the wrapped block must accept exactly these parameters. Otherwise the mismatch
     * shows up only when Compose invokes the lambda, not here.
     */
    internal val lambda_1: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(
        key = -1047409689,
        tracked = false,
        block = `ComposableSingletons$ControlKt$1`.INSTANCE
    ) as Function3<RowScope, Composer?, Int, Unit>
    /**
     * The number in a field name does not follow the suffix of the block it wraps. This field
     * wraps block 12, not block 2, so trace the block by its INSTANCE reference and not by the
     * field name.
     */
    internal val lambda_2: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(
        key = 218661096,
        tracked = false,
        block = `ComposableSingletons$ControlKt$12`.INSTANCE
    ) as Function3<RowScope, Composer?, Int, Unit>
    /**
     * Keys identify this lambda's group in the composition. Changing one gives the group a new
     * identity, so state remembered inside it is discarded and rebuilt. Every key in this object
     * differs from the others, and a new field needs a key not yet used here.
     */
    internal val lambda_3: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(
        key = 1484731881,
        tracked = false,
        block = `ComposableSingletons$ControlKt$23`.INSTANCE
    ) as Function3<RowScope, Composer?, Int, Unit>
    internal val lambda_4: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(
        key = -1493760098,
        tracked = false,
        block = `ComposableSingletons$ControlKt$34`.INSTANCE
    ) as Function3<RowScope, Composer?, Int, Unit>
    internal val lambda_5: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(
        key = 1760915359,
        tracked = false,
        block = `ComposableSingletons$ControlKt$39`.INSTANCE
    ) as Function3<RowScope, Composer?, Int, Unit>
    internal val lambda_6: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(
        key = 720623520,
        tracked = false,
        block = `ComposableSingletons$ControlKt$40`.INSTANCE
    ) as Function3<RowScope, Composer?, Int, Unit>
    internal val lambda_7: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(
        key = -319668319,
        tracked = false,
        block = `ComposableSingletons$ControlKt$41`.INSTANCE
    ) as Function3<RowScope, Composer?, Int, Unit>
    internal val lambda_8: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(
        key = -712592446,
        tracked = false,
        block = `ComposableSingletons$ControlKt$42`.INSTANCE
    ) as Function3<RowScope, Composer?, Int, Unit>
    internal val lambda_9: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(
        key = 214162307,
        tracked = false,
        block = `ComposableSingletons$ControlKt$43`.INSTANCE
    ) as Function3<RowScope, Composer?, Int, Unit>
    /**
     * Block 2 comes in at this tenth field, because blocks were assigned out of order (see the
     * note on lambda_2).
     */
    internal val lambda_10: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(
        key = -1359960158,
        tracked = false,
        block = `ComposableSingletons$ControlKt$2`.INSTANCE
    ) as Function3<RowScope, Composer?, Int, Unit>
    /**
     * The first Function2 field, one of nine, takes only the nullable Composer and the Int change
     * mask with no receiver. It fits a slot that is a plain parameterless composable.
     */
    internal val lambda_11: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        key = 479955234,
        tracked = false,
        block = `ComposableSingletons$ControlKt$3`.INSTANCE
    ) as Function2<Composer?, Int, Unit>
    /**
     * With tracked set to false, the wrapper does not record the scopes that invoke it, so it
     * never invalidates them. That holds up only because no code in this object ever swaps the
     * block behind a field.
     */
    internal val lambda_12: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(
        key = -339470701,
        tracked = false,
        block = `ComposableSingletons$ControlKt$4`.INSTANCE
    ) as Function3<RowScope, Composer?, Int, Unit>
    internal val lambda_13: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(
        key = -811468110,
        tracked = false,
        block = `ComposableSingletons$ControlKt$5`.INSTANCE
    ) as Function3<RowScope, Composer?, Int, Unit>
    internal val lambda_14: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(
        key = -1283465519,
        tracked = false,
        block = `ComposableSingletons$ControlKt$6`.INSTANCE
    ) as Function3<RowScope, Composer?, Int, Unit>
    internal val lambda_15: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(
        key = -534032196,
        tracked = false,
        block = `ComposableSingletons$ControlKt$7`.INSTANCE
    ) as Function3<RowScope, Composer?, Int, Unit>
    /**
     * Two Function2 fields come one after another here (blocks 8 and 9). Callers choose by shape,
     * so using a Function2 where a RowScope-receiving Function3 is expected does not type-check.
     */
    internal val lambda_16: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        key = 1920175926,
        tracked = false,
        block = `ComposableSingletons$ControlKt$8`.INSTANCE
    ) as Function2<Composer?, Int, Unit>
    internal val lambda_17: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        key = -2017224601,
        tracked = false,
        block = `ComposableSingletons$ControlKt$9`.INSTANCE
    ) as Function2<Composer?, Int, Unit>
    /**
     * Block 10 resumes the RowScope-shaped run that continues through lambda_27, skipping block
     * 12, which was already used by lambda_2.
     */
    internal val lambda_18: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(
        key = 1804788187,
        tracked = false,
        block = `ComposableSingletons$ControlKt$10`.INSTANCE
    ) as Function3<RowScope, Composer?, Int, Unit>
    internal val lambda_19: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(
        key = -1619273215,
        tracked = false,
        block = `ComposableSingletons$ControlKt$11`.INSTANCE
    ) as Function3<RowScope, Composer?, Int, Unit>
    internal val lambda_20: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(
        key = -151358726,
        tracked = false,
        block = `ComposableSingletons$ControlKt$13`.INSTANCE
    ) as Function3<RowScope, Composer?, Int, Unit>
    internal val lambda_21: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(
        key = -2107505639,
        tracked = false,
        block = `ComposableSingletons$ControlKt$14`.INSTANCE
    ) as Function3<RowScope, Composer?, Int, Unit>
    internal val lambda_22: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(
        key = 48782301,
        tracked = false,
        block = `ComposableSingletons$ControlKt$15`.INSTANCE
    ) as Function3<RowScope, Composer?, Int, Unit>
    internal val lambda_23: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(
        key = -173823518,
        tracked = false,
        block = `ComposableSingletons$ControlKt$16`.INSTANCE
    ) as Function3<RowScope, Composer?, Int, Unit>
    internal val lambda_24: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(
        key = 2106385483,
        tracked = false,
        block = `ComposableSingletons$ControlKt$17`.INSTANCE
    ) as Function3<RowScope, Composer?, Int, Unit>
    internal val lambda_25: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(
        key = 231314744,
        tracked = false,
        block = `ComposableSingletons$ControlKt$18`.INSTANCE
    ) as Function3<RowScope, Composer?, Int, Unit>
    internal val lambda_26: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(
        key = -1724832169,
        tracked = false,
        block = `ComposableSingletons$ControlKt$19`.INSTANCE
    ) as Function3<RowScope, Composer?, Int, Unit>
    internal val lambda_27: Function3<RowScope, Composer?, Int, Unit> = composableLambdaInstance(
        key = 1102220638,
        tracked = false,
        block = `ComposableSingletons$ControlKt$20`.INSTANCE
    ) as Function3<RowScope, Composer?, Int, Unit>
    /**
     * The second group of Function2 fields starts here with blocks 21 and 22. Block 23 went
     * earlier to lambda_3.
     */
    internal val lambda_28: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        key = 708977626,
        tracked = false,
        block = `ComposableSingletons$ControlKt$21`.INSTANCE
    ) as Function2<Composer?, Int, Unit>
    internal val lambda_29: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        key = -569235567,
        tracked = false,
        block = `ComposableSingletons$ControlKt$22`.INSTANCE
    ) as Function2<Composer?, Int, Unit>
    /**
     * Block 24 closes the third group of parameterless fields.
     */
    internal val lambda_30: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        key = 871715595,
        tracked = false,
        block = `ComposableSingletons$ControlKt$24`.INSTANCE
    ) as Function2<Composer?, Int, Unit>
    /**
     * The first of ten fields whose leading parameter is a Modifier instead of a RowScope
     * receiver. The block receives whatever Modifier the caller supplies, so layout is decided at
     * the call site rather than inside the block.
     */
    internal val lambda_31: Function3<Modifier, Composer?, Int, Unit> = composableLambdaInstance(
        key = 1458474173,
        tracked = false,
        block = `ComposableSingletons$ControlKt$25`.INSTANCE
    ) as Function3<Modifier, Composer?, Int, Unit>
    internal val lambda_32: Function3<Modifier, Composer?, Int, Unit> = composableLambdaInstance(
        key = 1734743113,
        tracked = false,
        block = `ComposableSingletons$ControlKt$26`.INSTANCE
    ) as Function3<Modifier, Composer?, Int, Unit>
    internal val lambda_33: Function3<Modifier, Composer?, Int, Unit> = composableLambdaInstance(
        key = 984340737,
        tracked = false,
        block = `ComposableSingletons$ControlKt$27`.INSTANCE
    ) as Function3<Modifier, Composer?, Int, Unit>
    internal val lambda_34: Function3<Modifier, Composer?, Int, Unit> = composableLambdaInstance(
        key = -1167142398,
        tracked = false,
        block = `ComposableSingletons$ControlKt$28`.INSTANCE
    ) as Function3<Modifier, Composer?, Int, Unit>
    internal val lambda_35: Function3<Modifier, Composer?, Int, Unit> = composableLambdaInstance(
        key = 976341763,
        tracked = false,
        block = `ComposableSingletons$ControlKt$29`.INSTANCE
    ) as Function3<Modifier, Composer?, Int, Unit>
    internal val lambda_36: Function3<Modifier, Composer?, Int, Unit> = composableLambdaInstance(
        key = -1175141372,
        tracked = false,
        block = `ComposableSingletons$ControlKt$30`.INSTANCE
    ) as Function3<Modifier, Composer?, Int, Unit>
    internal val lambda_37: Function3<Modifier, Composer?, Int, Unit> = composableLambdaInstance(
        key = 968342789,
        tracked = false,
        block = `ComposableSingletons$ControlKt$31`.INSTANCE
    ) as Function3<Modifier, Composer?, Int, Unit>
    /**
     * The last of the eight consecutive Modifier-shaped fields, wrapping block 32. Block 34 is
     * skipped here because lambda_4 already holds it.
     */
    internal val lambda_38: Function3<Modifier, Composer?, Int, Unit> = composableLambdaInstance(
        key = -1111092188,
        tracked = false,
        block = `ComposableSingletons$ControlKt$32`.INSTANCE
    ) as Function3<Modifier, Composer?, Int, Unit>
    /**
     * Parameterless again, wrapping block 33 and starting the third Function2 group, which covers
     * blocks 35 and 36 as well.
     */
    internal val lambda_39: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        key = -248448551,
        tracked = false,
        block = `ComposableSingletons$ControlKt$33`.INSTANCE
    ) as Function2<Composer?, Int, Unit>
    internal val lambda_40: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        key = 1888985275,
        tracked = false,
        block = `ComposableSingletons$ControlKt$35`.INSTANCE
    ) as Function2<Composer?, Int, Unit>
    /**
     * Block 36 is the last parameterless block. The two fields that follow go back to the Modifier
     * shape.
     */
    internal val lambda_41: Function2<Composer?, Int, Unit> = composableLambdaInstance(
        key = 514047886,
        tracked = false,
        block = `ComposableSingletons$ControlKt$36`.INSTANCE
    ) as Function2<Composer?, Int, Unit>
    /**
     * The Modifier shape returns for blocks 37 and 38. Blocks 39 to 43 were already used by
     * lambda_5 through lambda_9.
     */
    internal val lambda_42: Function3<Modifier, Composer?, Int, Unit> = composableLambdaInstance(
        key = 2030784028,
        tracked = false,
        block = `ComposableSingletons$ControlKt$37`.INSTANCE
    ) as Function3<Modifier, Composer?, Int, Unit>
    /**
     * The final field, wrapping block 38. As with every entry, it must keep a key that is unique
     * within the object and a cast that matches its block's parameters.
     */
    internal val lambda_43: Function3<Modifier, Composer?, Int, Unit> = composableLambdaInstance(
        key = -120699107,
        tracked = false,
        block = `ComposableSingletons$ControlKt$38`.INSTANCE
    ) as Function3<Modifier, Composer?, Int, Unit>
}
