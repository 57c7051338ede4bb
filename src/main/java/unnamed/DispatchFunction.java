/*
 * A single Transform with about thirty behaviours, chosen by classId. Several branches only check
 * or unbox their argument and return Unit, TRUE or null. Others convert it: two-number lists
 * become IntPairs, map entries become indented "name = value" lines, and tree nodes yield their
 * matching leaf or slot key. Some build layout specs or storage keys from composition locals,
 * dispose wrapped resources, or unwrap contexts. The last branch filters the activities that
 * accept PROCESS_TEXT. Every branch casts its argument, so a value of the wrong type throws
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DispatchFunction implements Transform {
    public final int classId;

    /**
     * Fixes the branch to 2; neither argument is stored.
     */
    public DispatchFunction(int i, DispatchOwner owner) {
        this.classId = 2;
    }

    public DispatchFunction(int i) {
        this.classId = i;
    }

    @Override // unnamed.Transform
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                ((Integer) obj).intValue();
                return null;
            case 1: {
                // Needs at least two elements, each a Number. Extra elements are ignored and
                // fractional parts are truncated by intValue, so [3.9, 4] gives the pair (3, 4).
                List pair = (List) obj;
                return new IntPair(((Number) pair.get(0)).intValue(), ((Number) pair.get(1)).intValue());
            }
            case 2: {
                NodeRecord nodeRecord = (NodeRecord) obj;
                return Unit.INSTANCE;
            }
            case 3: {
                KeyRecord keyRecord = (KeyRecord) obj;
                return Unit.INSTANCE;
            }
            case 4: {
                List list = (List) obj;
                return Unit.INSTANCE;
            }
            case 5: {
                ValueBox valueBox = (ValueBox) obj;
                return Unit.INSTANCE;
            }
            case 6:
                ((Long) obj).longValue();
                return Unit.INSTANCE;
            case 7:
                ((Lens) obj).getClass();
                return Boolean.TRUE;
            case 8: {
                SheetValue sheetValue = (SheetValue) obj;
                int flags = Flags.DEFAULT;
                return Boolean.TRUE;
            }
            case 9:
                // Resets the session state in place. Only Unit goes back to the caller.
                SessionUtil.reset((SessionState) obj);
                return Unit.INSTANCE;
            case 10: {
                SessionState sessionState = (SessionState) obj;
                PropertyRef[] properties = SessionUtil.PROPERTIES;
                // Stores Unit as a marker value under SessionKeys.KEY in the given session state.
                sessionState.put(SessionKeys.KEY, Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            case 11: {
                JsValue jsValue = (JsValue) obj;
                // Writes the bracket, the start value and a separator. ComposerHelper.joinWith
                // then appends the end value and the closing ')'.
                StringBuilder sb = new StringBuilder("[");
                Object obj2 = jsValue.start;
                sb.append(obj2);
                sb.append(", ");
                return ComposerHelper.joinWith(sb, jsValue.end, ')');
            }
            case 12: {
                Map.Entry entry = (Map.Entry) obj;
                Object value = entry.getValue();
                String string;
                // Byte arrays would otherwise print as an identity string, so they are expanded
                // element by element.
                if (value instanceof byte[]) {
                    byte[] bytes = (byte[]) value;
                    StringBuilder builder = new StringBuilder();
                    builder.append("[");
                    int count = 0;
                    for (byte b : bytes) {
                        // The separator is written before every element after the first. For bytes
                        // {1, -2} this gives "[1, -2]", using signed decimal values, and an empty
                        // array gives "[]".
                        if (++count > 1) {
                            builder.append(", ");
                        }
                        builder.append(String.valueOf(b));
                    }
                    builder.append("]");
                    string = builder.toString();
                } else {
                    string = String.valueOf(entry.getValue());
                }
                // Two leading spaces indent each line. An entry with key name "id" and value 5
                // becomes "  id = 5".
                return "  " + ((ParameterKey) entry.getKey()).name + " = " + string;
            }
            case 13: {
                ItemSource itemSource = (ItemSource) obj;
                // Branches 13 and 14 both derive the same node key and differ only in the wrapper
                // type returned.
                return new ItemWrapper(SystemUtil.toNodeKey(itemSource));
            }
            case 14:
                return new ItemData(SystemUtil.toNodeKey((ItemSource) obj));
            case 15: {
                Context context = (Context) obj;
                // Unwraps one level only. A wrapper around another wrapper returns the inner
                // wrapper, and a non-wrapper context gives null.
                return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
            }
            case 16: {
                TreeNode node = (TreeNode) obj;
                TreeLeaf leaf = node.leaf;
                // The leaf counts only if its source id equals the node's slot key. A missing leaf
                // or a stale id gives null.
                return leaf != null && leaf.source.id == node.slot.key ? leaf : null;
            }
            case 17: {
                TreeNode node = (TreeNode) obj;
                TreeLeaf leaf = node.leaf;
                return leaf != null && leaf.source.id == node.slot.key ? leaf : null;
            }
            case 18: {
                TreeNode node = (TreeNode) obj;
                return node.slot.key;
            }
            case 19:
                ((ItemSource) obj).getClass();
                // A non-null argument is required, and a new counter is created on every call.
                return new ItemCounter();
            case 20: {
                TreeNode node = (TreeNode) obj;
                return node.leaf;
            }
            case 21: {
                TreeNode node = (TreeNode) obj;
                if (node instanceof TreeLeaf) {
                    Source source = ((TreeLeaf) node).source;
                    // Only TreeLeaf nodes resolve their source, passing the source's own id. Any
                    // other node yields null.
                    return source.resolve(source.id);
                }
                return null;
            }
            case 22: {
                Block block = (Block) obj;
                // Branches 22 and 24 build the same spec and differ only in applying withSpacing
                // or withMinSpacing with 2.
                return Layouts.withSpacing(SystemUtil.createSpec(700, 6, null), 2);
            }
            case 23: {
                TreeNode root = ((Holder) ((Block) obj).getContent()).root;
                Tree tree = (Tree) root;
                int count = TreeNode.COUNT;
                for (Iterator iterator = SaveableStateUtils.collectNodes(tree).iterator(); iterator.hasNext();) {
                    TreeNode node = (TreeNode) iterator.next();
                }
                return null;
            }
            case 24: {
                Block block = (Block) obj;
                return Layouts.withMinSpacing(SystemUtil.createSpec(700, 6, null), 2);
            }
            case 25:
                return ((Holder) obj).value;
            case 26: {
                Disposable disposable = ((Wrapper) obj).disposable;
                if (disposable != null) {
                    // Guarded because the wrapper may hold no disposable. In that case the call
                    // simply returns Unit.
                    disposable.dispose();
                }
                return Unit.INSTANCE;
            }
            case 27: {
                ComposableState composableState = (ComposableState) obj;
                int localFlags = LocalFlags.VALUE;
                CompositionLocalKey compositionLocalKey = ResourceKeys.LOCAL_CONTEXT;
                Context context2 = (Context) ChartComponents.readLocal(composableState, compositionLocalKey);
                ScrollState scrollState = (ScrollState) ChartComponents.readLocal(composableState, Locals.SCROLL_STATE);
                Size size = (Size) ChartComponents.readLocal(composableState, Provided.SIZE);
                // Context and scroll state may be null, but without a size no key is built and the
                // result is null.
                if (size != null) {
                    return new StorageKey(context2, scrollState, size.width, size.height);
                }
                return null;
            }
            case 28:
                ((Context) obj).getClass();
                return ContextDefaults.DEFAULT;
            default: {
                Context context3 = (Context) obj;
                // Finds every activity that handles text/plain PROCESS_TEXT intents. Flags 0 means
                // no extra match filtering.
                List<ResolveInfo> activities = context3.getPackageManager().queryIntentActivities(new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0);
                // Presized to the query result, which is the upper bound on entries kept. The
                // query's order is preserved.
                ArrayList arrayList = new ArrayList(activities.size());
                int size2 = activities.size();
                for (int i3 = 0; i3 < size2; i3++) {
                    Object obj3 = activities.get(i3);
                    ResolveInfo resolveInfo = (ResolveInfo) obj3;
                    // Activities of other apps must be exported and their permission granted
                    if (!context3.getPackageName().equals(resolveInfo.activityInfo.packageName)) {
                        ActivityInfo activityInfo = resolveInfo.activityInfo;
                        if (!activityInfo.exported) {
                            continue;
                        }
                        String str = activityInfo.permission;
                        // A result of 0 from checkSelfPermission means PERMISSION_GRANTED. An
                        // activity with no permission is kept without a check.
                        if (str != null && context3.checkSelfPermission(str) != 0) {
                            continue;
                        }
                    }
                    arrayList.add(obj3);
                }
                return arrayList;
            }
        }
    }
}
