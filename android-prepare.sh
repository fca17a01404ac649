#!/usr/bin/env bash
# android-prepare.sh - run by exec-maven-plugin in the generate-sources phase (see pom.xml).
#
# Input : target/aar/main/*.aar  (compile/runtime-scope AARs, copied there by maven-dependency-plugin)
#         target/aar/test/*.aar  (test-only AARs, e.g. androidx.test:monitor from Robolectric)
#         src/main/AndroidManifest.xml, src/main/res, src/main/assets (optional)
# Output: target/classes          <- classes.jar (+ libs/*.jar) of every main AAR, exploded
#         target/test-classes     <- classes.jar (+ libs/*.jar) of every test AAR, exploded
#         target/generated-sources/aapt/**/R.java  <- R of the app + every AAR package (same ids)
#         target/resources.ap_    <- compiled resources (binary manifest, resources.arsc, res/)
#
# Needs: bash, unzip, aapt (v1) and /usr/share/android-framework-res/framework-res.apk
#        (Debian: apt-get install -y aapt android-framework-res unzip).
# Optional environment: AAPT (default aapt), FRAMEWORK_RES (default path above),
#        AAPT_SKIP_RES (regex on the exploded AAR folder name, groupId.artifactId-version,
#        whose res/ is left out of aapt; its classes and its R class are kept).
set -euo pipefail

BASE_DIR=${BASE_DIR:?BASE_DIR not set}
BUILD_DIR=${BUILD_DIR:?BUILD_DIR not set}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

MANIFEST=$BASE_DIR/src/main/AndroidManifest.xml
APP_RES=$BASE_DIR/src/main/res
APP_ASSETS=$BASE_DIR/src/main/assets
GEN_DIR=$BUILD_DIR/generated-sources/aapt
RES_APK=$BUILD_DIR/resources.ap_

die() { echo "android-prepare: $*" >&2; exit 1; }
command -v unzip >/dev/null || die "unzip not found (apt-get install -y unzip)"
command -v "$AAPT" >/dev/null || die "aapt not found (apt-get install -y aapt android-framework-res)"
[ -f "$FRAMEWORK_RES" ] || die "$FRAMEWORK_RES not found (apt-get install -y android-framework-res)"
[ -f "$MANIFEST" ] || die "$MANIFEST not found"

# package="..." of an AndroidManifest.xml
manifest_package() {
  grep -o '[[:space:]]package="[^"]*"' "$1" | head -n1 | sed 's/.*="\(.*\)"/\1/'
}
APP_PACKAGE=$(manifest_package "$MANIFEST")
[ -n "$APP_PACKAGE" ] || die "no package attribute in $MANIFEST"

# --- 1. explode AARs, put their classes on the class path -------------------------------
# $1 = folder holding *.aar, $2 = class output folder. Each foo.aar is exploded into foo/.
explode_aars() {
  local dir=$1 dest=$2 aar x jar
  mkdir -p "$dest"
  [ -d "$dir" ] || return 0
  : > "$dir/.entries"
  for aar in "$dir"/*.aar; do
    [ -e "$aar" ] || continue
    x=${aar%.aar}
    rm -rf "$x"
    mkdir -p "$x"
    unzip -q -o "$aar" -d "$x"
    for jar in "$x/classes.jar" "$x"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -Z1 "$jar" | grep '\.class$' | sed "s|\$| $(basename "$x")|" >> "$dir/.entries" || true
      unzip -q -o "$jar" -d "$dest"
    done
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
  # the same class in two AARs would silently overwrite one another: report it
  local dups
  dups=$(awk '{print $1}' "$dir/.entries" | sort | uniq -d)
  if [ -n "$dups" ]; then
    echo "android-prepare: WARNING $(echo "$dups" | wc -l) duplicate classes across AARs in $dir (last one wins):" >&2
    grep -F -f <(echo "$dups") "$dir/.entries" | sort | head -n 40 >&2 || true
  fi
}
explode_aars "$BUILD_DIR/aar/main" "$BUILD_DIR/classes"
explode_aars "$BUILD_DIR/aar/test" "$BUILD_DIR/test-classes"

# --- 2. aapt: app res first (it wins), then every main AAR's res as auto-added overlays ---
res_args=(-S "$APP_RES")
asset_args=()
[ -d "$APP_ASSETS" ] && asset_args+=(-A "$APP_ASSETS")
packages=()
for x in "$BUILD_DIR"/aar/main/*/; do
  x=${x%/}
  [ -f "$x/AndroidManifest.xml" ] || continue
  if [ -n "${AAPT_SKIP_RES:-}" ] && [[ $(basename "$x") =~ $AAPT_SKIP_RES ]]; then
    # e.g. AAPT_SKIP_RES='^androidx[.]' when androidx AARs (pulled in by Firebase 17.x) sit next to
    # support-28 AARs: same attr names with "incompatible format" make aapt fail. Their classes stay.
    echo "android-prepare: not compiling res of $(basename "$x") (AAPT_SKIP_RES)"
  elif [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    res_args+=(-S "$x/res")
  fi
  if [ -d "$x/assets" ] && [ -n "$(ls -A "$x/assets")" ]; then
    asset_args+=(-A "$x/assets")
  fi
  # A library needs an R class in its own package unless its R.txt exists and is empty
  # (AGP writes an empty R.txt when the library's code has no R references at all).
  if [ -f "$x/R.txt" ] && [ ! -s "$x/R.txt" ]; then
    continue
  fi
  pkg=$(manifest_package "$x/AndroidManifest.xml")
  [ -n "$pkg" ] || die "no package attribute in $x/AndroidManifest.xml"
  # The project keeps its own R of some library packages (src/main/java/<package>/R.java, numeric
  # ids kept): aapt writes none for those.
  [ -f "$BASE_DIR/src/main/java/${pkg//.//}/R.java" ] && continue
  packages+=("$pkg")
done
extra_packages=$(printf '%s\n' "${packages[@]}" | { grep -vxF "$APP_PACKAGE" || true; } | sort -u | paste -sd: -)
extra_args=()
[ -n "$extra_packages" ] && extra_args+=(--extra-packages "$extra_packages")

rm -rf "$GEN_DIR"
mkdir -p "$GEN_DIR"
cmd=("$AAPT" package -f -m --auto-add-overlay
     -M "$MANIFEST"
     -I "$FRAMEWORK_RES"
     "${res_args[@]}" "${asset_args[@]}"
     "${extra_args[@]}"
     -J "$GEN_DIR"
     -F "$RES_APK")
echo "android-prepare: app $APP_PACKAGE, $(( ${#res_args[@]} / 2 )) res folders, extra packages:"
echo "$extra_packages" | tr ':' '\n' | sed '/^$/d; s/^/android-prepare:   R for /'
printf '%q ' "${cmd[@]}" > "$BUILD_DIR/aapt-command.txt"
echo >> "$BUILD_DIR/aapt-command.txt"
"${cmd[@]}"
echo "android-prepare: wrote $RES_APK and $(find "$GEN_DIR" -name R.java | wc -l) R.java files"
