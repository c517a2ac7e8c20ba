#!/usr/bin/env bash
# Makes the stand-in servers' certificate (self-signed, for every host name in stubs/servers/hosts):
# <dir>/server.p12 for the servers and <dir>/trust.p12, the trust store the app's runs use.
# Usage: stand-in-cert.sh <project root> <dir>
set -euo pipefail
root=$1; dir=$2
[ -f "$dir/trust.p12" ] && [ "$dir/trust.p12" -nt "$root/stubs/servers/hosts" ] && exit 0
rm -rf "$dir"; mkdir -p "$dir"
san=$(awk '{print "dns:" $2}' "$root/stubs/servers/hosts" | paste -sd, -)
keytool -genkeypair -keystore "$dir/server.p12" -storetype PKCS12 -storepass changeit -alias stand-in \
  -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stand-in" -ext "SAN=$san" -noprompt
keytool -exportcert -keystore "$dir/server.p12" -storepass changeit -alias stand-in -file "$dir/stand-in.cer"
keytool -importcert -keystore "$dir/trust.p12" -storetype PKCS12 -storepass changeit -alias stand-in \
  -file "$dir/stand-in.cer" -noprompt
